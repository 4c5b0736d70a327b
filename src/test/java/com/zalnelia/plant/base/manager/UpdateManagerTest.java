/*
 * Starts MainActivity against a local ApiServer holding one release record, then waits for the
 * update dialog. Each test adds a release with version 13600, either non-forced or forced, and
 * presses a dialog button. OK opens the release's channel link as an ACTION_VIEW intent and closes
 * the dialog only when the release is not forced, while on a forced release cancel becomes an exit
 * from the app.
 */
package com.zalnelia.plant.base.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalnelia.plant.App;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.manager.update.UpdateManager;
import com.zalnelia.plant.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import server.ApiServer;

/** The main screen's silent update check (GET home/update): a newer release shows its dialog. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        // the "check running" flag is static: a check whose reply never came (an earlier test's) would hold it
        Field checking = UpdateManager.class.getDeclaredField("checking");
        checking.setAccessible(true);
        // A null target suffices because the field is static.
        checking.setBoolean(null, false);
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    private void release(int version, boolean forced) {
        // The record is built as JSON text: os ANDROID, the given version and forced flag, a
        // message, and one channel whose downloadLink the OK button opens.
        server.store().list("releases").add(JSON.parseObject("{\"os\":\"ANDROID\",\"version\":" + version
                + ",\"forced\":" + forced + ",\"message\":\"1.3.6 版本：新增植物百科\","
                + "\"channels\":[{\"downloadLink\":\"http://download.example/plant-1.3.6.apk\"}]}"));
    }

    private static Dialog awaitDialog() {
        // Waits until the newest dialog exists and is showing, since the check's reply arrives
        // asynchronously.
        Async.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aNewerReleaseOffersItsDownloadLink() {
        // The version must count as newer than the app's own, or no dialog would appear.
        release(13600, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Dialog dialog = awaitDialog();
        assertEquals("1.3.6 版本：新增植物百科", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // A non-forced release keeps the plain cancel text; the forced case below expects an exit
        // text instead.
        assertEquals("取消", ((Button) dialog.findViewById(R.id.bt_cancel)).getText().toString());

        dialog.findViewById(R.id.bt_ok).performClick();
        // OK closes a non-forced dialog, opens the link through the application, and leaves the
        // main screen running.
        assertFalse(dialog.isShowing());
        Intent download = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://download.example/plant-1.3.6.apk", download.getDataString());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aForcedUpdateStaysShowingAfterOpeningItsDownloadLink() {
        release(13600, true);
        Robolectric.buildActivity(MainActivity.class).setup();

        Dialog dialog = awaitDialog();
        dialog.findViewById(R.id.bt_ok).performClick();

        Intent download = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals("http://download.example/plant-1.3.6.apk", download.getDataString());
        // A forced dialog stays showing after OK has opened the link.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aForcedUpdateCancelledExitsTheApp() {
        release(13600, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Dialog dialog = awaitDialog();
        Button cancel = dialog.findViewById(R.id.bt_cancel);
        // A forced release relabels cancel as an exit.
        assertEquals("退出应用", cancel.getText().toString());

        cancel.performClick();
        // Cancelling a forced update finishes the main screen.
        assertTrue(main.isFinishing());
    }
}
