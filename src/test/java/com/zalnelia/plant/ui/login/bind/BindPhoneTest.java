/*
 * Tests BindPhoneActivity in two uses: binding a third-party account to a phone, and changing a
 * signed-in user's phone. In the first use the page is reached from a WeChat login with an unbound
 * id, or is built directly with KEY_UNIONID and KEY_CHANNELTYPE. In the second it is built with
 * KEY_MOBILE, KEY_TOKEN and KEY_TYPE. Each flow types a phone, requests a code, reads the code
 * back from the server's store and submits it with bt_next. The private type, click and start
 * helpers work like those in LoginTest: each action is followed by a main-looper idle.
 */
package com.zalnelia.plant.ui.login.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.App;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.Platform;
import server.ApiServer;
import server.LoginRoutes;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {
    private static final String SEED_PHONE = "13800138000";
    private static final String NEW_PHONE = "13912345678";

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        System.setProperty("api.base.url", server.baseUrl());
    }

    @After
    public void tearDown() {
        Platform.setUserId(null);
        ApiServer.stop();
    }

    @Test
    public void unboundWechatAccountIsBoundToThePhoneAndSignsIn() {
        Platform.setUserId("wx-new");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.iv_login_wechat);
        Async.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The bind page is built from the intent the login page started, so it carries the union
        // id and channel type that login found.
        Activity bind = start(login, BindPhoneActivity.class);

        type(bind, R.id.et_phone, NEW_PHONE);
        click(bind, R.id.bt_code);
        Async.until(() -> LoginRoutes.sentCode(server, NEW_PHONE) != null);
        type(bind, R.id.et_code, LoginRoutes.sentCode(server, NEW_PHONE));
        click(bind, R.id.bt_next);
        Async.until(() -> App.getInstance().getUser_2() != null);

        User user = App.getInstance().getUser_2();
        assertEquals(NEW_PHONE, user.getMobile());
        // The new user's stored record must now map WECHAT to the union id the bind page was
        // given.
        assertEquals("wx-new", stored(user.getUid()).getJSONObject("bindings").getString("WECHAT"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(bind).getNextStartedActivity().getComponent().getClassName());

        // the account now signs in by WeChat alone
        App.getInstance().saveUser(null);
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(again, R.id.iv_login_wechat);
        Async.until(() -> App.getInstance().getUser_2() != null);
        assertEquals(user.getUid(), App.getInstance().getUser_2().getUid());
    }

    @Test
    public void signedInUserMovesToANewPhone() {
        // Signs in uid "1" on SEED_PHONE before the page is opened for a phone change.
        User me = new User();
        me.setUid("1");
        me.setUserId("1");
        me.setMobile(SEED_PHONE);
        App.getInstance().saveUser(me);
        // A code record for the old phone is put in the store, with the token and type the intent
        // below passes in KEY_TOKEN and KEY_TYPE.
        JSONObject oldCode = new JSONObject();
        oldCode.put("mobile", SEED_PHONE);
        oldCode.put("type", "2");
        oldCode.put("token", "246810");
        server.store().list("smsCodes").add(oldCode);

        Intent intent = new Intent(App.getInstance(), BindPhoneActivity.class)
                .putExtra(BindPhoneActivity.KEY_MOBILE, SEED_PHONE)
                .putExtra(BindPhoneActivity.KEY_TOKEN, "246810")
                .putExtra(BindPhoneActivity.KEY_TYPE, 2);
        Activity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        type(bind, R.id.et_phone, NEW_PHONE);
        click(bind, R.id.bt_code);
        Async.until(() -> LoginRoutes.sentCode(server, NEW_PHONE) != null);
        type(bind, R.id.et_code, LoginRoutes.sentCode(server, NEW_PHONE));
        click(bind, R.id.bt_next);
        // On success the page finishes, so waiting for isFinishing orders the toast and store
        // checks after it.
        Async.until(bind::isFinishing);

        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(NEW_PHONE, stored("1").getString("mobile"));
    }

    @Test
    public void wrongCodeShowsTheServersMessage() {
        // The page is built straight from an intent with a union id and channel, without going
        // through login.
        Intent intent = new Intent(App.getInstance(), BindPhoneActivity.class)
                .putExtra(BindPhoneActivity.KEY_UNIONID, "wx-new")
                .putExtra(BindPhoneActivity.KEY_CHANNELTYPE, "WECHAT")
                .putExtra(BindPhoneActivity.KEY_TYPE, 2);
        Activity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        type(bind, R.id.et_phone, NEW_PHONE);
        click(bind, R.id.bt_code);
        Async.until(() -> LoginRoutes.sentCode(server, NEW_PHONE) != null);
        String code = LoginRoutes.sentCode(server, NEW_PHONE);
        // The same wrong-code trick as in LoginTest: the first digit becomes 9, or 0 if it was 9,
        // so the code never matches.
        type(bind, R.id.et_code, code.charAt(0) == '9' ? "0" + code.substring(1) : "9" + code.substring(1));
        click(bind, R.id.bt_next);
        Async.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(App.getInstance().getUser_2());
        // A refused code must leave the page open, so the user can try again.
        assertTrue(!bind.isFinishing());
    }

    /**
     * Same lookup as in LoginTest; an unknown uid fails the test with AssertionError.
     */
    private JSONObject stored(String uid) {
        for (Object o : server.store().list("users")) {
            if (uid.equals(((JSONObject) o).getString("uid"))) return (JSONObject) o;
        }
        throw new AssertionError("no user " + uid);
    }

    private static void type(Activity activity, int id, String text) {
        TextView view = activity.findViewById(id);
        assertNotNull(view);
        view.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the last started intent, checks its target and builds that activity from it, extras
     * included.
     */
    private static <T extends Activity> T start(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
