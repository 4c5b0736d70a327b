/*
 * Drives the forgotten-password flow end to end against a local API server, from the login screen
 * through the reset and set-password screens and then a password sign-in. Each test starts the
 * server and publishes its base URL as a system property before any activity is built, and stops
 * it afterwards. Screens are chained by taking the intent each activity started and building the
 * next activity from it. The checks read the server's user store to confirm what was saved or left
 * unchanged.
 */
package com.zalnelia.plant.ui.login.resetpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.utils.MD5;
import com.zalnelia.plant.App;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.login.LoginActivity;
import com.zalnelia.plant.ui.login.zalnelia.LoginZalneliaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;
import server.LoginRoutes;

@RunWith(RobolectricTestRunner.class)
public class ResetPassWordTest {
    /**
     * Phone number of the seeded user whose uid is "1"; every test sends codes to it and checks
     * that user's record.
     */
    private static final String SEED_PHONE = "13800138000";

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        // Set after start so the property holds the address of this run's server, not a stale one
        // from an earlier test.
        System.setProperty("api.base.url", server.baseUrl());
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    @Test
    public void forgottenPasswordIsResetThenUsedToSignIn() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_login_zalnelia);
        Activity account = start(login, LoginZalneliaActivity.class);
        click(account, R.id.tv_resetpassword);
        Activity reset = start(account, ResetPassWordActivity.class);

        type(reset, R.id.et_phone, SEED_PHONE);
        click(reset, R.id.bt_code);
        // The code is created on the server side, so the test waits until the server has recorded
        // one for this phone and then types that same value.
        Async.until(() -> LoginRoutes.sentCode(server, SEED_PHONE) != null);
        type(reset, R.id.et_code, LoginRoutes.sentCode(server, SEED_PHONE));
        click(reset, R.id.bt_next);
        // peek leaves the started intent in place, so start() on the next line can still consume
        // it and check its target.
        Async.until(() -> shadowOf(reset).peekNextStartedActivity() != null);
        Activity set = start(reset, SetPassWordActivity.class);

        type(set, R.id.et_password, "lvzhi2024");
        click(set, R.id.bt_ok);
        Async.until(() -> shadowOf(set).peekNextStartedActivity() != null);
        // The store keeps the MD5 of the password rather than the plain text, so the new password
        // is compared in that form.
        assertEquals(MD5.encode("lvzhi2024"), stored("1").getString("password"));

        // back to password login, with the new password
        Activity again = start(set, LoginZalneliaActivity.class);
        type(again, R.id.et_account, SEED_PHONE);
        type(again, R.id.et_password, "lvzhi2024");
        click(again, R.id.bt_login);
        // Sign-in finishes off the main thread; the app's current user stays null until the reply
        // arrives.
        Async.until(() -> App.getInstance().getUser_2() != null);
        assertEquals("1", App.getInstance().getUser_2().getUid());
    }

    @Test
    public void wrongCodeShowsTheServersMessage() {
        Activity reset = Robolectric.buildActivity(ResetPassWordActivity.class).setup().get();
        type(reset, R.id.et_phone, SEED_PHONE);
        click(reset, R.id.bt_code);
        Async.until(() -> LoginRoutes.sentCode(server, SEED_PHONE) != null);
        String code = LoginRoutes.sentCode(server, SEED_PHONE);
        // Changes only the first digit, so the typed code always differs from the real one:
        // "123456" becomes "923456", and "912345" becomes "012345".
        type(reset, R.id.et_code, code.charAt(0) == '9' ? "0" + code.substring(1) : "9" + code.substring(1));
        click(reset, R.id.bt_next);
        // The toast must carry the server's own wrong-code text, which shows the code was sent and
        // refused by the server.
        Async.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // No next screen was started, so a refused code keeps the user on the reset screen.
        assertNull(shadowOf(reset).getNextStartedActivity());
    }

    @Test
    public void tooShortPasswordIsRefused() {
        // Opens the set-password screen directly with the phone and code extras the reset screen
        // would pass, skipping the code exchange.
        Intent intent = new Intent(App.getInstance(), SetPassWordActivity.class)
                .putExtra(SetPassWordActivity.KEY_PHONE, SEED_PHONE)
                .putExtra(SetPassWordActivity.KEY_CODE, "123456");
        Activity set = Robolectric.buildActivity(SetPassWordActivity.class, intent).setup().get();
        type(set, R.id.et_password, "12345");
        click(set, R.id.bt_ok);

        // Asserted straight after the click without waiting, because the length check runs before
        // any request; a 5-character password is refused.
        assertEquals("密码为6-16位字母、数字或符号", ShadowToast.getTextOfLatestToast());
        // The seeded hash is unchanged, which shows the refused password never reached the server.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", stored("1").getString("password"));
    }

    /**
     * Finds the user record with this uid by a linear scan of the store's users list, and fails
     * the test when the record is missing instead of returning null.
     */
    private JSONObject stored(String uid) {
        for (Object o : server.store().list("users")) {
            if (uid.equals(((JSONObject) o).getString("uid"))) return (JSONObject) o;
        }
        throw new AssertionError("no user " + uid);
    }

    private static void type(Activity activity, int id, String text) {
        // assertNotNull makes a wrong id fail here with a clear message rather than as a
        // NullPointerException on the next line.
        TextView view = activity.findViewById(id);
        assertNotNull(view);
        view.setText(text);
        // Runs the work queued on the main looper so text watchers have reacted before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        // Idling the main looper runs the click handler's posted work, such as toasts and started
        // activities, before the test checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each started screen can be taken only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The new activity is built from the captured intent, so its extras, such as phone and
        // code, reach it as they would on a device.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
