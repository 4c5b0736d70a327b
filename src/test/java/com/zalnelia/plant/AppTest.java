/*
 * Checks that App's login state and first-launch flag come from persistent storage. restart()
 * builds a second App attached to the running one's base context, so it reads the same stored data
 * without any of the running instance's memory. Each test compares what the running instance
 * reports with what a restarted one reads back.
 */
package com.zalnelia.plant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import com.zalnelia.plant.data.login.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** A new App object over the same storage, as after the process was restarted. */
    private static App restart() throws Exception {
        App running = App.getInstance();
        App fresh = new App();
        // attachBaseContext is protected in ContextWrapper, so reflection is needed to hand the
        // fresh App the running one's context and, with it, the same storage.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(fresh, running.getBaseContext());
        return fresh;
    }

    @Test
    public void loginSurvivesARestartAndLogoutToo() throws Exception {
        User user = new User();
        user.setUid("u1");
        user.setNickname("小绿");
        App.getInstance().saveUser(user);
        assertTrue(App.isLogin());
        assertTrue(App.getInstance().isMe("u1"));

        // Reading the user from a restarted App proves the uid and nickname were written to
        // storage, not just kept in memory.
        User restored = restart().getUser_2();
        assertEquals("u1", restored.getUid());
        assertEquals("小绿", restored.getNickname());

        // Saving null is the logout path: both isLogin and a restarted App's stored user must come
        // back empty afterwards.
        App.getInstance().saveUser(null);
        assertFalse(App.isLogin());
        assertNull(restart().getUser_2());
    }

    @Test
    public void firstLaunchHoldsForTheWholeRunAndNotAfter() throws Exception {
        assertTrue(App.isFirstLunch());
        assertTrue(App.isFirstLunch());
        // the splash screen asks again after a restart
        java.lang.reflect.Field instance = App.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Replacing the static instance field makes the static isFirstLunch answer as a new
        // process would, so true holds only within the run where it was first given.
        instance.set(null, restart());
        assertFalse(App.isFirstLunch());
    }
}
