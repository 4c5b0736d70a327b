/*
 * Drives the profile tab's settings screen end to end under Robolectric against a local API server
 * that MeData starts and signs in to before each test. The test reaches settings from the main
 * screen's me tab and checks that each settings row is labelled and starts its own screen. It then
 * logs out and checks the user is cleared, the tab bar is back at index 0, and the me tab now
 * leads to login. The server is stopped and the user signed out after each test.
 */
package com.zalnelia.plant.ui.me;

import static com.zalnelia.plant.ui.me.MeData.click;
import static com.zalnelia.plant.ui.me.MeData.find;
import static com.zalnelia.plant.ui.me.MeData.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bin.tabbarview.TabBarView;
import com.zalnelia.plant.App;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.login.LoginActivity;
import com.zalnelia.plant.ui.main.MainActivity;
import com.zalnelia.plant.ui.me.about.MeAboutActivity;
import com.zalnelia.plant.ui.me.address.MeAddressActivity;
import com.zalnelia.plant.ui.me.advice.MeAdviceActivity;
import com.zalnelia.plant.ui.me.invoice.MeInvoiceActivity;
import com.zalnelia.plant.ui.me.messagesetting.MessageSettingActivity;
import com.zalnelia.plant.ui.me.settings.MeSettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MeSettingsTest {
    private ApiServer server;

    @Before
    public void setUp() {
        // The user is signed in against this server before any activity is built, so the main
        // screen starts with a user.
        server = MeData.startServer();
        MeData.signIn(server);
    }

    @After
    public void tearDown() {
        MeData.signOut();
        // stop is static, so it does not depend on the server field.
        ApiServer.stop();
    }

    @Test
    public void opensEachSettingAndLogsOut() {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab bar is searched for the view carrying the label 我的, and its parent is what gets
        // clicked.
        View meTab = (View) find(main.findViewById(R.id.view_tabbar), "我的").getParent();
        click(meTab);
        // The fragment tagged "3" is the one whose view holds the profile widgets used below.
        View me = main.getSupportFragmentManager().findFragmentByTag("3").getView();
        // The name arrives asynchronously from the server, so the test polls until tv_name shows
        // the fixture user's name before using the screen.
        Async.until(() -> "绿植控".equals(MeData.text(me, R.id.tv_name)));
        click(me.findViewById(R.id.iv_right));
        // Robolectric only records the started intent, so the test builds the settings activity
        // itself from that intent.
        MeSettingsActivity settings = Robolectric.buildActivity(MeSettingsActivity.class, nextStarted(main)).setup().get();
        assertEquals("设置", MeData.text(settings, R.id.toolbar_intermediate_tv));

        // Each row holds the item's view id, the title it must show and the activity class that
        // tapping it must start.
        Object[][] rows = {
                {R.id.v_message_setting, "消息设置", MessageSettingActivity.class},
                {R.id.v_address, "地址管理", MeAddressActivity.class},
                {R.id.v_invoice, "发票管理", MeInvoiceActivity.class},
                {R.id.v_advice, "意见反馈", MeAdviceActivity.class},
                {R.id.v_about, "关于我们", MeAboutActivity.class}};
        for (Object[] row : rows) {
            View item = settings.findViewById((Integer) row[0]);
            assertEquals(row[1], MeData.text(item, R.id.tv_title));
            click(item);
            // Started activities are compared by class name because the recorded intent carries
            // only the component.
            assertEquals(((Class<?>) row[2]).getName(), nextStarted(settings).getComponent().getClassName());
        }

        // logging out clears the user and the main screen goes back to the home tab
        click(settings, R.id.bt_logout);
        // Logging out must finish the settings screen as well as clear the user and move the tab
        // bar.
        assertTrue(settings.isFinishing());
        assertNull(App.getInstance().getUser_2());
        assertEquals(0, ((TabBarView) main.findViewById(R.id.view_tabbar)).getSelection());

        click(meTab);
        // With no user left, the same me tab starts LoginActivity instead of showing the profile.
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
