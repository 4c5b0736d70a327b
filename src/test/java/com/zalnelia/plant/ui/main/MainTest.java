/*
 * Exercises the main screen's tab host: four titled tabs, the login redirect for the "me" tab and
 * the add button when signed out, tab switches driven by event-bus events, and the double
 * back-press exit. Setup starts the API server and builds the main activity once per test, keeping
 * its controller so a test can pause and resume it. Helpers find tabs by their label, press them,
 * and identify the one visible tab fragment by its index tag. Teardown waits for the screen's
 * background update check to clear its flag before stopping the server.
 */
package com.zalnelia.plant.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bin.tabbarview.TabBarView;
import com.zalnelia.plant.App;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.manager.update.UpdateManager;
import com.zalnelia.plant.data.eventbus.ExitAccountEvent;
import com.zalnelia.plant.data.eventbus.OrderEndEvent;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.data.takephoto.publish.PublishFinishEvent;
import com.zalnelia.plant.ui.find.FindFragment;
import com.zalnelia.plant.ui.home.HomeFragment;
import com.zalnelia.plant.ui.login.LoginActivity;
import com.zalnelia.plant.ui.me.main.MeFragment;
import com.zalnelia.plant.ui.shoppingmall.main.ShoppingMallMainFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private ApiServer server;
    /**
     * Kept so tests can drive lifecycle steps such as pause and resume on the same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private TabBarView tabs;

    @Before
    public void setUp() {
        server = ApiServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        tabs = main.findViewById(R.id.view_tabbar);
    }

    @After
    public void tearDown() throws Exception {
        // the main screen's silent update check keeps a static "running" flag until its reply: let it finish
        Field checking = UpdateManager.class.getDeclaredField("checking");
        // The flag is a private static field, so it is made accessible and read with a null
        // receiver.
        checking.setAccessible(true);
        Async.until(() -> {
            try {
                // Returns true once the flag is false; IllegalAccessException is rethrown as a
                // test failure rather than ignored.
                return !checking.getBoolean(null);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        ApiServer.stop();
    }

    private void signIn() {
        // Takes the first seeded user, turns the record into a User by a JSON round trip, and
        // saves it as the app's signed-in user.
        App.getInstance().saveUser(JSON.parseObject(server.store().list("users").get(0).toString(), User.class));
    }

    private List<String> tabTitles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            // Each tab is assumed to be a group whose second child is the label TextView; children
            // that are not groups are skipped, so the list holds only labelled tabs.
            if (tab instanceof ViewGroup) titles.add(((TextView) ((ViewGroup) tab).getChildAt(1)).getText().toString());
        }
        return titles;
    }

    private void tapTab(String title) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            if (tab instanceof ViewGroup && title.equals(((TextView) ((ViewGroup) tab).getChildAt(1)).getText().toString())) {
                tab.performClick();
                // Idling lets the tab host finish its fragment transaction before the caller
                // checks the shown fragment.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The tab fragment on show (the tab host tags each with its index). */
    private Fragment shownTab() {
        Fragment shown = null;
        // The tab fragments carry the tags "0" to "3"; returns null when none is visible and fails
        // when two are.
        for (int i = 0; i < 4; i++) {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("" + i);
            if (f != null && !f.isHidden()) {
                assertNull("two tabs shown", shown);
                shown = f;
            }
        }
        return shown;
    }

    private void pressBack() {
        // Calls the activity's key handler directly with a back key-down event, which is the path
        // the double-press exit logic runs on.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void fourTabsAndMeAsksForLoginWhenLoggedOut() {
        assertEquals(Arrays.asList("首页", "发现", "商城", "我的"), tabTitles());
        assertTrue(shownTab() instanceof HomeFragment);

        tapTab("发现");
        assertTrue(shownTab() instanceof FindFragment);
        tapTab("商城");
        assertTrue(shownTab() instanceof ShoppingMallMainFragment);

        // logged out: "me" opens the login and the bar goes back to the tab shown
        tapTab("我的");
        // Logged out, tapping "me" starts the login screen instead of switching tabs.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The selection stays at index 2, the mall tab that was showing before the tap.
        assertEquals(2, tabs.getSelection());
        assertTrue(shownTab() instanceof ShoppingMallMainFragment);

        signIn();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a while later, not a double tap
        tapTab("我的");
        assertTrue(shownTab() instanceof MeFragment);
        assertEquals(3, tabs.getSelection());
        tapTab("首页");
        assertTrue(shownTab() instanceof HomeFragment);

        // "+" logged out asks for login too
        App.getInstance().saveUser(null);
        main.findViewById(R.id.add_bt).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void artIsAnImageFileAndImageOnlyButtonsShowAWord() {
        // The home icon resource decodes to a bitmap, not a vector or other drawable type.
        assertTrue(main.getResources().getDrawable(R.mipmap.ic_home_sel) instanceof BitmapDrawable);
        for (String word : Arrays.asList("发布", "好友")) {
            ArrayList<View> found = new ArrayList<>();
            // Searches the whole window by visible text, so each word must appear on some view,
            // not only as an image.
            main.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
            assertFalse(word, found.isEmpty());
        }
    }

    @Test
    public void eventsSwitchTabsAndWaitWhileTheScreenIsPaused() {
        signIn();
        tapTab("发现");
        // A finished publish brings the user back to the home tab, index 0, even from another tab.
        EventBus.getDefault().post(new PublishFinishEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTab() instanceof HomeFragment);
        assertEquals(0, tabs.getSelection());

        // An ended order switches to the "me" tab, index 3.
        EventBus.getDefault().post(new OrderEndEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTab() instanceof MeFragment);
        assertEquals(3, tabs.getSelection());

        // While paused, the sign-out event must not change the tab; the switch to home happens
        // only after resume.
        controller.pause();
        EventBus.getDefault().post(new ExitAccountEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTab() instanceof MeFragment);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTab() instanceof HomeFragment);
        assertEquals(0, tabs.getSelection());
    }

    @Test
    public void backPressedTwiceWithinTwoSecondsExits() {
        pressBack();
        // The first press only shows the hint toast and leaves the activity running.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        pressBack();
        // A second press within the two-second window finishes the activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void aSecondBackPressAfterTwoSecondsDoesNotExit() throws InterruptedException {
        pressBack();
        assertFalse(main.isFinishing());

        Thread.sleep(2100); // the tab host reads the wall clock
        // Clearing the toast record makes the next assertion prove a new hint was shown by the
        // late press rather than the first one.
        ShadowToast.reset();
        pressBack();
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());

        // and that press opens a new two-second window
        pressBack();
        assertTrue(main.isFinishing());
    }
}
