/*
 * Robolectric tests of ReportView's report flow against the in-process ApiServer from
 * PostFixtures. setUp starts the server, makes a bare Activity the App's current one, and seeds
 * comment 7 on upload 3. Each test signs in, or deliberately does not, and calls report(). Where a
 * dialog appears, it taps a reason and then polls with Async.until for the server store and the
 * latest toast. tearDown stops the server that setUp started.
 */
package com.zalnelia.plant.widgets.mview.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.App;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.ui.login.LoginActivity;
import com.zalnelia.plant.ui.takephoto.articledetail.PostFixtures;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ReportViewTest {
    private ApiServer server;
    private Activity activity;

    @Before
    public void setUp() {
        server = PostFixtures.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        App.getInstance().setCurrentActivity(activity);
        JSONObject comment = new JSONObject();
        comment.put("id", "7");
        comment.put("subjectId", "3");
        comment.put("subjectType", "UPLOAD");
        comment.put("content", "加微信买多肉");
        comment.put("commenter", "u101");
        // Only comment 7 is seeded, so the report on id 8 in the second test targets a comment the
        // server cannot find.
        server.store().list("comments").add(comment);
    }

    @After
    public void tearDown() {
        PostFixtures.stop();
    }

    @Test
    public void reportsACommentWithTheChosenReason() {
        PostFixtures.signIn("u103");
        new ReportView(activity, PostFixtures.operating("7", "COMMENT", "u101")).report();
        // Polls until the reason dialog lists this label, since the test cannot tap it before it
        // is shown.
        Async.until(() -> PostFixtures.dialogShows("广告骚扰"));

        PostFixtures.dialogText("广告骚扰").performClick();

        // Waits for the stored report instead of asserting at once, because the request finishes
        // after the click returns.
        Async.until(() -> server.store().list("reports").size() == 1);
        JSONObject report = server.store().list("reports").getJSONObject(0);
        assertEquals("7", report.getString("reportId"));
        assertEquals("COMMENT", report.getString("reportType"));
        // The tapped label "广告骚扰" is stored as the reason code ADS, not as the label text.
        assertEquals("ADS", report.getString("reason"));
        Async.until(() -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void reportOfAMissingCommentShowsTheServersMessage() {
        PostFixtures.signIn("u103");
        new ReportView(activity, PostFixtures.operating("8", "COMMENT", "u101")).report();
        Async.until(() -> PostFixtures.dialogShows("色情低俗"));

        PostFixtures.dialogText("色情低俗").performClick();

        Async.until(() -> "内容不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The rejected report leaves the store empty, and the server's own message is the toast
        // shown.
        assertTrue(server.store().list("reports").isEmpty());
    }

    @Test
    public void loggedOutReportOpensLogin() {
        // No signIn here, so report() starts LoginActivity instead of showing the reason dialog;
        // the shadow's next started activity records it.
        new ReportView(activity, PostFixtures.operating("7", "COMMENT", "u101")).report();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
