/*
 * Robolectric tests of UserOperatingView's like and collect buttons against the fixture ApiServer.
 * setUp puts the view in a bare Activity and binds an Operating for upload 3 with 3 likes and 1
 * favourite. Each test taps a button by its R.id and polls with Async.until for the outcome. The
 * checks cover the server's stored likes or favorites, the post's counters, the shown count, the
 * bound Operating's flags and count, and the latest toast. The logged-out case instead expects
 * LoginActivity to start.
 */
package com.zalnelia.plant.widgets.mview.useroperating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zalnelia.plant.App;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.data.Operating;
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

/** The like / collect bar of a post card. */
@RunWith(RobolectricTestRunner.class)
public class UserOperatingViewTest {
    private ApiServer server;
    private Activity activity;
    private UserOperatingView view;
    private Operating operating;

    @Before
    public void setUp() {
        server = PostFixtures.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        App.getInstance().setCurrentActivity(activity);
        view = new UserOperatingView(activity);
        activity.setContentView(view);
        // post 3 as its card shows it: 3 likes, 1 favourite
        operating = PostFixtures.operating("3", "UPLOAD", "u102");
        // Counts are set before initData so the like button starts out reading "3", which the
        // first test checks.
        operating.setLikeNum(3);
        operating.setFavoriteNum(1);
        view.initData(operating);
    }

    @After
    public void tearDown() {
        PostFixtures.stop();
    }

    @Test
    public void likesAndUnlikesAPost() {
        PostFixtures.signIn("u103");
        TextView like = (TextView) view.findViewById(R.id.iv_like);
        assertEquals("3", like.getText().toString());

        like.performClick();
        Async.until(() -> server.store().list("likes").size() == 1);
        // A successful like raises the shown count from 3 to 4, and the server's post likeNum
        // follows to 4.
        Async.until(() -> "4".equals(like.getText().toString()));
        assertEquals(4, PostFixtures.post(server, "3").getIntValue("likeNum"));
        assertEquals("u103", server.store().list("likes").getJSONObject(0).getString("uid"));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        // The same button now unlikes: the stored like is removed and both the text and likeNum
        // return to 3.
        like.performClick();
        Async.until(() -> server.store().list("likes").isEmpty());
        Async.until(() -> "3".equals(like.getText().toString()));
        assertEquals(3, PostFixtures.post(server, "3").getIntValue("likeNum"));
        assertEquals("已取消点赞", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectsAndUncollectsAPost() {
        PostFixtures.signIn("u103");

        view.findViewById(R.id.iv_collect).performClick();
        Async.until(() -> operating.isCollect());
        assertEquals(1, server.store().list("favorites").size());
        assertEquals(2, PostFixtures.post(server, "3").getIntValue("favoriteNum"));
        // The view also writes the new favourite count, 1 + 1 = 2, back into the bound Operating,
        // matching the server's favoriteNum.
        assertEquals(2, operating.getFavoriteNum());

        view.findViewById(R.id.iv_collect).performClick();
        // The test waits on the Operating flag and then checks the server, which by then holds no
        // favourite and favoriteNum 1.
        Async.until(() -> !operating.isCollect());
        assertTrue(server.store().list("favorites").isEmpty());
        assertEquals(1, PostFixtures.post(server, "3").getIntValue("favoriteNum"));
    }

    @Test
    public void likingTwiceShowsTheServersMessage() {
        PostFixtures.signIn("u103");
        // Forces the not-liked state so the first tap sends a like.
        operating.setLike(false);
        view.findViewById(R.id.iv_like).performClick();
        Async.until(() -> operating.isLike());
        // a card still showing the post as not liked
        operating.setLike(false);
        view.findViewById(R.id.iv_like).performClick();
        // The server refuses the duplicate, so likes stay at 1 and likeNum stays at 4 (3 seeded
        // plus the first like).
        Async.until(() -> "已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store().list("likes").size());
        assertEquals(4, PostFixtures.post(server, "3").getIntValue("likeNum"));
    }

    @Test
    public void loggedOutTapOpensLogin() {
        // Logged out, the tap opens LoginActivity, and no like reaches the server.
        view.findViewById(R.id.iv_like).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(server.store().list("likes").isEmpty());
    }
}
