/*
 * Tests the sign-in flows that start at LoginActivity: SMS code login with an optional inviter,
 * password login through LoginZalneliaActivity, WeChat login through the Platform class with a
 * user id set by the test, filling the code in from an incoming SMS, and the validation and server
 * error toasts. setUp registers an EventBus subscriber that collects LoginEvents and installs a
 * static callback listener that records "resumed". tearDown undoes both, because static state
 * outlives a test. Success is read from App.getInstance().getUser_2() becoming non-null. The type
 * and click helpers idle the main looper after each action. start turns the last started intent
 * into a running activity.
 */
package com.zalnelia.plant.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.App;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.data.eventbus.LoginEvent;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.ui.login.bind.BindPhoneActivity;
import com.zalnelia.plant.ui.login.zalnelia.LoginZalneliaActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.Platform;
import server.ApiServer;
import server.LoginRoutes;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * SEED_PHONE is the account the tests expect to sign in as uid "1" with password "123456".
     * NEW_PHONE is one the SMS test registers as a new user.
     */
    private static final String SEED_PHONE = "13800138000";
    private static final String NEW_PHONE = "13912345678";

    private ApiServer server;
    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;
    /**
     * JUnit creates a new test instance for each test method, so both lists start empty in every
     * test.
     */
    private final List<LoginEvent> events = new ArrayList<>();
    private final List<String> callbacks = new ArrayList<>();

    public class Events {
        @Subscribe
        public void on(LoginEvent event) {
            events.add(event);
        }
    }

    private final Events subscriber = new Events();

    @Before
    public void setUp() {
        server = ApiServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        EventBus.getDefault().register(subscriber);
        // The listener is static on LoginActivity, which is why tearDown sets it back to null.
        LoginActivity.setCallBackListener(() -> callbacks.add("resumed"));
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(subscriber);
        LoginActivity.setCallBackListener(null);
        // Clears the WeChat user id so no later test signs in with an id left over from this one.
        Platform.setUserId(null);
        ApiServer.stop();
    }

    @Test
    public void smsLoginRegistersTheNewPhoneWithItsInviterAndClosesThePage() {
        // A valid phone is typed before bt_code is tapped. The server then records a code, a toast
        // confirms it, and the button shows a countdown ending in the text checked below.
        type(activity, R.id.et_phone, NEW_PHONE);
        click(activity, R.id.bt_code);
        Async.until(() -> LoginRoutes.sentCode(server, NEW_PHONE) != null);
        Async.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((TextView) activity.findViewById(R.id.bt_code)).getText().toString().endsWith("秒后重新获取"));

        // The code is read back from what the server sent, so the test never depends on its value.
        type(activity, R.id.et_code, LoginRoutes.sentCode(server, NEW_PHONE));
        // Ticking the invitation box comes before typing the inviter; the new user's stored
        // inviter is then expected to be "1", the uid of the SEED_PHONE account.
        click(activity, R.id.cb_invitation_agree);
        type(activity, R.id.et_invitation, SEED_PHONE);
        click(activity, R.id.bt_login);
        Async.until(() -> App.getInstance().getUser_2() != null);

        User user = App.getInstance().getUser_2();
        assertEquals(NEW_PHONE, user.getMobile());
        assertEquals("1", stored(user.getUid()).getString("inviter"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Exactly one LoginEvent is expected for one login.
        assertEquals(1, events.size());

        // the page relaunches itself (singleTask): now signed in, it closes and resumes the caller's action
        Intent relaunch = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), relaunch.getComponent().getClassName());
        // newIntent delivers the relaunch intent to the existing activity, which is what a
        // singleTask activity receives.
        controller.newIntent(relaunch);
        assertTrue(activity.isFinishing());
        assertEquals(1, callbacks.size());
    }

    @Test
    public void passwordLoginSignsInTheSeedUser() {
        click(activity, R.id.tv_login_zalnelia);
        // The password page is built from the intent the login page started, so it gets the same
        // extras it would get on a device.
        Activity login = start(activity, LoginZalneliaActivity.class);

        type(login, R.id.et_account, SEED_PHONE);
        type(login, R.id.et_password, "123456");
        click(login, R.id.bt_login);
        Async.until(() -> App.getInstance().getUser_2() != null);

        assertEquals("1", App.getInstance().getUser_2().getUid());
        assertEquals(1, events.size());
        // The password page also ends by starting LoginActivity, the same relaunch path the SMS
        // test follows.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leftWithoutALoginTheCallersActionIsDroppedForALaterLogin() {
        click(activity, R.id.toolbar_left_btn);
        assertTrue(activity.isFinishing());
        // The abandoned page is taken through to destroy, so the later login below runs on a fresh
        // LoginActivity.
        controller.pause().stop().destroy();

        // a later login from a screen that set no action (e.g. the me tab)
        ActivityController<LoginActivity> later = Robolectric.buildActivity(LoginActivity.class).setup();
        click(later.get(), R.id.tv_login_zalnelia);
        Activity login = start(later.get(), LoginZalneliaActivity.class);
        type(login, R.id.et_account, SEED_PHONE);
        type(login, R.id.et_password, "123456");
        click(login, R.id.bt_login);
        Async.until(() -> App.getInstance().getUser_2() != null);
        later.newIntent(shadowOf(login).getNextStartedActivity());
        assertTrue(later.get().isFinishing());
        // The listener from setUp is still installed, yet nothing is recorded: the action was
        // dropped when the first page was left without a login.
        assertTrue(callbacks.isEmpty());
    }

    @Test
    public void wechatLoginSignsInTheBoundUser() {
        // Binds the seed user uid "1" to union id "wx-union-1" in the store, and makes the sign-in
        // Platform report that same id.
        JSONObject bindings = new JSONObject();
        bindings.put("WECHAT", "wx-union-1");
        stored("1").put("bindings", bindings);
        Platform.setUserId("wx-union-1");

        click(activity, R.id.iv_login_wechat);
        Async.until(() -> App.getInstance().getUser_2() != null);

        assertEquals("1", App.getInstance().getUser_2().getUid());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wechatLoginOfAnUnboundAccountGoesToPhoneBinding() {
        // No stored user is bound to "wx-new", so the WeChat login is expected to hand over to
        // BindPhoneActivity.
        Platform.setUserId("wx-new");

        click(activity, R.id.iv_login_wechat);
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below
        // still returns it.
        Async.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent bind = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("wx-new", bind.getStringExtra(BindPhoneActivity.KEY_UNIONID));
        assertEquals("WECHAT", bind.getStringExtra(BindPhoneActivity.KEY_CHANNELTYPE));
        assertNull(App.getInstance().getUser_2());
    }

    @Test
    public void codeRequestWithoutAValidPhoneSendsNothing() {
        // With no phone typed, the request must be refused locally: a toast, the button still
        // enabled, and no code in the store.
        click(activity, R.id.bt_code);

        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.bt_code).isEnabled());
        assertTrue(server.store().list("smsCodes").isEmpty());
    }

    @Test
    public void wrongCodeShowsTheServersMessage() {
        type(activity, R.id.et_phone, SEED_PHONE);
        click(activity, R.id.bt_code);
        Async.until(() -> LoginRoutes.sentCode(server, SEED_PHONE) != null);
        String code = LoginRoutes.sentCode(server, SEED_PHONE);

        // Builds a wrong code by replacing the first digit with 9, or with 0 if it already was 9.
        // For example, "482913" becomes "982913" and "912345" becomes "012345".
        type(activity, R.id.et_code, code.charAt(0) == '9' ? "0" + code.substring(1) : "9" + code.substring(1));
        click(activity, R.id.bt_login);
        Async.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(App.getInstance().getUser_2());
        assertTrue(events.isEmpty());
    }

    @Test
    public void loginNeedsTheAgreement() {
        type(activity, R.id.et_phone, SEED_PHONE);
        type(activity, R.id.et_code, "123456");
        // The agreement box is clicked once; the test expects this to leave it unticked, so the
        // login is refused with the agreement toast.
        click(activity, R.id.cb_agree);
        click(activity, R.id.bt_login);

        assertEquals("请先阅读并同意《用户服务协议》", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        click(activity, R.id.tv_login_zalnelia);
        Activity login = start(activity, LoginZalneliaActivity.class);

        type(login, R.id.et_account, SEED_PHONE);
        type(login, R.id.et_password, "654321");
        click(login, R.id.bt_login);
        Async.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(App.getInstance().getUser_2());
    }

    @Test
    public void codeFromAnIncomingSmsIsFilledIn() {
        SmsProvider.body = "【示例商城】您的校验码为：482913，请在10分钟内使用。";
        Robolectric.setupContentProvider(SmsProvider.class, "sms");
        activity.getContentResolver().notifyChange(Uri.parse("content://sms/"), null);
        Async.until(() -> "482913".equals(((TextView) activity.findViewById(R.id.et_code)).getText().toString()));
    }

    @Test
    public void eachNewCodeSmsIsFilledIn() {
        // Reuses the first SMS test as setup. A second message, with more text before the code,
        // must replace the code already filled in.
        codeFromAnIncomingSmsIsFilledIn();
        SmsProvider.body = "【示例商城】您好，请勿泄露，您的校验码为：705166，请在10分钟内使用。";
        activity.getContentResolver().notifyChange(Uri.parse("content://sms/"), null);
        Async.until(() -> "705166".equals(((TextView) activity.findViewById(R.id.et_code)).getText().toString()));
    }

    /** The phone's SMS inbox; its latest message is body. */
    public static class SmsProvider extends ContentProvider {
        /**
         * Static, and never reset between tests; each test sets it before notifying a change.
         */
        static String body;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query returns one row with a single "body" column, whatever the uri,
            // projection or selection.
            MatrixCursor cursor = new MatrixCursor(new String[]{"body"});
            cursor.addRow(new Object[]{body});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Linear search of the store's users by uid. An unknown uid throws AssertionError, so the test
     * fails and the message names the id.
     */
    private JSONObject stored(String uid) {
        for (Object o : server.store().list("users")) {
            if (uid.equals(((JSONObject) o).getString("uid"))) return (JSONObject) o;
        }
        throw new AssertionError("no user " + uid);
    }

    /**
     * The idle after setText runs any work that text watchers post before the next step.
     */
    static void type(Activity activity, int id, String text) {
        TextView view = activity.findViewById(id);
        assertNotNull(view);
        view.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the given one started last, started as the system would. */
    static <T extends Activity> T start(Activity from, Class<T> type) {
        // The intent is removed from the starting activity, its target class is checked, and it is
        // passed to the new activity so its extras arrive as the system would deliver them.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
