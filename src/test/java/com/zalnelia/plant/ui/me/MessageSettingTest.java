/*
 * Tests the message notification switches against the user record held by a local API server. The
 * test reads the stored user JSON directly, so it can see each value the screen sends. The first
 * test checks that a toggle updates both the app's user and the server, survives re-reading the
 * saved user, and that turning off the master switch clears and locks the others. The second
 * checks that opening the screen does not write the stored values back and that a single toggle
 * sends only its own field.
 */
package com.zalnelia.plant.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.rey.material.widget.Switch;
import com.zalnelia.plant.App;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.me.messagesetting.MessageSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MessageSettingTest {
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
    public void switchesFollowTheUserAndReachTheServer() {
        // The test keeps the server's own JSON object for user 1, so later reads of it show what
        // the server has received.
        JSONObject user = MeData.user(server, "1");
        MessageSettingActivity activity = Robolectric.buildActivity(MessageSettingActivity.class,
                MessageSettingActivity.getIntent(App.getInstance())).setup().get();
        Switch main = (Switch) activity.findViewById(R.id.new_message);
        Switch likes = (Switch) activity.findViewById(R.id.liked);
        Switch comments = (Switch) activity.findViewById(R.id.comment);
        // Every switch starts checked because the fixture user has them all on.
        assertTrue(main.isChecked());
        assertTrue(likes.isChecked());
        assertTrue(comments.isChecked());

        likes.toggle();
        // The local user is updated once the main looper is idle, while the server write is polled
        // for on the next line.
        MeData.idle();
        assertEquals(0, App.getInstance().getUser_2().getLike());
        // The liked switch is stored under the key like.
        Async.until(() -> user.getIntValue("like") == 0);
        // after a restart the app reads the user it saved: the change is kept
        ReflectionHelpers.setField(App.getInstance(), "user", null);
        MessageSettingActivity again = Robolectric.buildActivity(MessageSettingActivity.class,
                MessageSettingActivity.getIntent(App.getInstance())).setup().get();
        assertFalse(((Switch) again.findViewById(R.id.liked)).isChecked());

        // the master switch turns the others off with it and locks them
        main.toggle();
        // The attention switch is stored under the key follow, so a master switch that is off must
        // write 0 to main, follow and comment.
        Async.until(() -> user.getIntValue("main") == 0 && user.getIntValue("follow") == 0 && user.getIntValue("comment") == 0);
        assertFalse(((Switch) activity.findViewById(R.id.attention)).isChecked());
        // The comment switch is also disabled, so the user cannot turn it back on while the master
        // is off.
        assertFalse(comments.isEnabled());
        assertEquals(0, App.getInstance().getUser_2().getMain());
    }

    @Test
    public void openingTheScreenLeavesTheSwitchesAsTheyWere() {
        JSONObject user = MeData.user(server, "1");
        // The stored user is changed first and then signed in again, so the app starts from a user
        // with follow and comment off.
        user.put("follow", 0);
        user.put("comment", 0);
        MeData.signIn(server);
        MessageSettingActivity activity = Robolectric.buildActivity(MessageSettingActivity.class,
                MessageSettingActivity.getIntent(App.getInstance())).setup().get();
        assertTrue(((Switch) activity.findViewById(R.id.new_message)).isChecked());
        assertFalse(((Switch) activity.findViewById(R.id.attention)).isChecked());
        assertFalse(((Switch) activity.findViewById(R.id.comment)).isChecked());
        // Opening the screen must leave the app's own copy at 0 too, not only the switches.
        assertEquals(0, App.getInstance().getUser_2().getFollow());
        // only what the user changes reaches the server
        ((Switch) activity.findViewById(R.id.liked)).toggle();
        Async.until(() -> user.getIntValue("like") == 0);
        // If the screen had pushed its default values back on open or with the like change, these
        // fields would no longer be 0.
        assertEquals(0, user.getIntValue("follow"));
        assertEquals(0, user.getIntValue("comment"));
    }
}
