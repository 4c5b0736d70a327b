/*
 * Checks the feedback screen: sending text together with the device's OS and app version, refusing
 * blank text, and requiring a phone number from a signed-out user. The server starts without a
 * sign-in, so each test signs in itself or stays signed out, and every sent item is read back from
 * the server's feedbacks list.
 */
package com.zalnelia.plant.ui.me;

import static com.zalnelia.plant.ui.me.MeData.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.me.advice.MeAdviceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MeAdviceTest {
    private ApiServer server;

    @Before
    public void setUp() {
        // No sign-in here, so the signed-out test starts without a user.
        server = MeData.startServer();
    }

    @After
    public void tearDown() {
        MeData.signOut();
        ApiServer.stop();
    }

    private MeAdviceActivity open() {
        return Robolectric.buildActivity(MeAdviceActivity.class).setup().get();
    }

    @Test
    public void sendsFeedbackWithTheDevicesDetails() {
        MeData.signIn(server);
        MeAdviceActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_content)).setText("希望能按季节推荐植物");
        // The counter shows the typed length over the 200-character limit; the sample text is 10
        // characters, giving "10/200".
        assertEquals("10/200", MeData.text(activity, R.id.tv_count));
        click(activity, R.id.toolbar_right_btn);
        // The screen closes after a successful send, so finishing marks the end of the request.
        Async.until(activity::isFinishing);

        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        JSONArray feedbacks = server.store().list("feedbacks");
        assertEquals(1, feedbacks.size());
        JSONObject feedback = feedbacks.getJSONObject(0);
        assertEquals("希望能按季节推荐植物", feedback.getString("content"));
        assertEquals("1", feedback.getString("uid"));
        // Upper-cased before comparing, so any letter case of the OS name is accepted.
        assertEquals("ANDROID", feedback.getString("os").toUpperCase());
        assertEquals("1.3.5", feedback.getString("appVersion"));
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        MeData.signIn(server);
        MeAdviceActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_content)).setText("   ");
        click(activity, R.id.toolbar_right_btn);
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(0, server.store().list("feedbacks").size());
    }

    @Test
    public void signedOutFeedbackNeedsAPhone() {
        MeAdviceActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_content)).setText("找不到退出登录");
        click(activity, R.id.toolbar_right_btn);
        // A signed-out user must leave a phone number; nothing is sent until one is given.
        assertEquals("请留下您的联系方式", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store().list("feedbacks").size());

        ((EditText) activity.findViewById(R.id.et_phone)).setText("13900001111");
        click(activity, R.id.toolbar_right_btn);
        Async.until(activity::isFinishing);
        JSONObject feedback = server.store().list("feedbacks").getJSONObject(0);
        assertEquals("13900001111", feedback.getString("mobile"));
        // Without a sign-in the record carries the mobile number but no uid.
        assertEquals(null, feedback.getString("uid"));
    }
}
