/*
 * Tests the follow button against a local ApiServer seeded with users u1 and u2, where u2 starts
 * with 3 followers. The button sits on a plain activity that is also set as the app's current
 * activity. A subscriber on the default EventBus collects the follow events, and tests wait on
 * that list to know a request has finished. tearDown unregisters the subscriber, signs out and
 * stops the server.
 */
package com.zalnelia.plant.widgets.mview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.App;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.data.eventbus.FollowUserEvent;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.ui.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class FollowButtonTest {
    private ApiServer server;
    private Activity activity;
    private FollowButton button;
    /**
     * Filled by the subscriber and polled by tests through Async.until.
     */
    private final List<FollowUserEvent> events = new ArrayList<>();

    /**
     * An inner class, so it can add to this test's events list; EventBus needs public subscriber
     * methods.
     */
    public class Events {
        @Subscribe
        public void on(FollowUserEvent event) {
            events.add(event);
        }
    }

    private final Events subscriber = new Events();

    @Before
    public void setUp() {
        server = ApiServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        // u1 starts with no followeesCount, so one follow makes it 1.
        server.store().list("users").add(JSONObject.parseObject("{\"uid\":\"u1\",\"userId\":\"u1\",\"nickname\":\"我\"}"));
        server.store().list("users").add(JSONObject.parseObject("{\"uid\":\"u2\",\"userId\":\"u2\",\"nickname\":\"花友\",\"followersCount\":3}"));

        activity = Robolectric.buildActivity(Activity.class).setup().get();
        App.getInstance().setCurrentActivity(activity);
        button = new FollowButton(activity);
        activity.setContentView(button);
        // Registered after the button is set up; tearDown must unregister it, or the default bus
        // keeps a reference to this test.
        EventBus.getDefault().register(subscriber);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(subscriber);
        App.getInstance().saveUser(null);
        ApiServer.stop();
    }

    private static User user(String uid) {
        User user = new User();
        user.setUid(uid);
        user.setUserId(uid);
        return user;
    }

    /**
     * Finds a user's stored record; a missing uid fails with that uid as the message.
     */
    private JSONObject stored(String uid) {
        for (Object o : server.store().list("users")) {
            if (uid.equals(((JSONObject) o).getString("uid"))) return (JSONObject) o;
        }
        throw new AssertionError(uid);
    }

    @Test
    public void loggedInTapFollowsThenUnfollows() {
        App.getInstance().saveUser(user("u1"));
        User other = user("u2");
        // Another user's button is shown and starts unfollowed.
        button.initButton(other);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("关注", button.getText().toString());

        // Following posts an event with followed 1, stores one follow, and raises u2's followers
        // from 3 to 4 and u1's followees to 1.
        button.performClick();
        Async.until(() -> events.size() == 1);
        assertEquals("u2", events.get(0).getUid());
        assertEquals(1, events.get(0).getFollowed());
        assertEquals("已关注", button.getText().toString());
        assertEquals(1, server.store().list("follows").size());
        assertEquals(4, stored("u2").getIntValue("followersCount"));
        assertEquals(1, stored("u1").getIntValue("followeesCount"));

        // A second tap unfollows: the event carries 0, the follow is removed and u2's count
        // returns to 3.
        button.performClick();
        Async.until(() -> events.size() == 2);
        assertEquals(0, events.get(1).getFollowed());
        assertEquals("关注", button.getText().toString());
        assertEquals(0, server.store().list("follows").size());
        assertEquals(3, stored("u2").getIntValue("followersCount"));
    }

    @Test
    public void ownButtonIsHidden() {
        App.getInstance().saveUser(user("u1"));
        // Passing the signed-in user hides the button.
        button.initButton(user("u1"));
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void refusedFollowShowsTheServersMessage() {
        App.getInstance().saveUser(user("u1"));
        // u9 is not in the store, so the server refuses the follow; the button keeps its text and
        // no event is posted.
        button.initButton(user("u9"));
        button.performClick();
        Async.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("关注", button.getText().toString());
        assertTrue(events.isEmpty());
    }

    @Test
    public void loggedOutTapOpensLogin() {
        // No user is saved, so the tap starts LoginActivity and sends nothing.
        button.initButton(user("u2"));
        button.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(server.store().list("follows").isEmpty());
        assertTrue(events.isEmpty());
    }
}
