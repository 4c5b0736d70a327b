/*
 * Checks the about screen: the version label, the update check against the server's release list,
 * the store-rating link, and the support dialer. Setup starts the shared test server and signs in;
 * teardown signs out and stops the server. The update check runs twice on the same screen, first
 * with no newer release stored and then after one is added, so the same button gives two different
 * results.
 */
package com.zalnelia.plant.ui.me;

import static com.zalnelia.plant.ui.me.MeData.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.me.about.MeAboutActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MeAboutTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = MeData.startServer();
        MeData.signIn(server);
    }

    @After
    public void tearDown() {
        MeData.signOut();
        ApiServer.stop();
    }

    @Test
    public void showsTheVersionChecksForUpdatesRatesAndCallsSupport() {
        MeAboutActivity activity = Robolectric.buildActivity(MeAboutActivity.class).setup().get();
        // The label shows the app's version name with a leading "v".
        assertEquals("v1.3.5", MeData.text(activity, R.id.version_code));

        // this build is the newest release
        click(activity, R.id.v_advice);
        // With no newer release stored, the check ends in a toast rather than a dialog.
        Async.until(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // a newer release: the download dialog with its notes
        JSONObject release = new JSONObject();
        // A release record is appended to the store's releases list after the first check; the
        // dialog must show its message text.
        release.put("os", "ANDROID");
        release.put("version", 13600);
        release.put("message", "1.3.6 版本：新增养护提醒");
        JSONArray channels = new JSONArray();
        JSONObject channel = new JSONObject();
        channel.put("downloadLink", "http://download.example/plant-1.3.6.apk");
        channels.add(channel);
        release.put("channels", channels);
        server.store().list("releases").add(release);
        click(activity, R.id.v_advice);
        // The reply is asynchronous, so the test waits for the dialog to be showing before reading
        // its content view.
        Async.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1.3.6 版本：新增养护提醒", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // Dismissed so later clicks are not covered by the dialog.
        dialog.dismiss();

        click(activity, R.id.v_market);
        // The rating entry opens a view intent on the store page for this package.
        Intent market = MeData.nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.zalnelia.plant", market.getDataString());

        // the support line goes to the dialer
        click(activity, R.id.v_customer_service);
        Intent dial = MeData.nextStarted(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        // Starting the market and dialer intents leaves the about screen open.
        assertTrue(!activity.isFinishing());
    }
}
