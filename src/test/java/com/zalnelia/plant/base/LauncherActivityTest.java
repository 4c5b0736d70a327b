/*
 * Drives LauncherActivity, the manifest's launcher, against a local ApiServer and Robolectric's
 * paused main looper, whose clock advances only in runClock or Async.until. Each test sets stored
 * state (the first-launch flag, a saved user) and the server's action list. It then launches the
 * splash through the real launcher intent and reads the next started intent and the countdown and
 * advert views. Together the cases pin the splash timings: the guide by 3 s on first launch, the
 * main screen between 2.9 s and 3.1 s with no advert, and between 1.5 s and 3.1 s after an advert
 * appears.
 */
package com.zalnelia.plant.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.App;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.base.util.SharedPreferencesHelper;
import com.zalnelia.plant.data.category.Action;
import com.zalnelia.plant.data.category.Banner;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.ui.find.planta.PlantAActivity;
import com.zalnelia.plant.ui.guide.GuideActivity;
import com.zalnelia.plant.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start();
        System.setProperty("api.base.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    /** An earlier start of the app has been made (App keeps the answer of its first question per run). */
    private static void notFirstLaunch() {
        // Must run before launch(), since App keeps whichever answer it gives first in a run.
        SharedPreferencesHelper.setBoolean(App.getInstance(), "FIRST_LUNCH", false);
    }

    private static LauncherActivity launch() {
        Intent launcher = App.getInstance().getPackageManager().getLaunchIntentForPackage(App.getInstance().getPackageName());
        // Confirms that the manifest's launcher intent names LauncherActivity, so the tests start
        // the same screen a device would.
        assertEquals(LauncherActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(LauncherActivity.class, launcher).setup().get();
    }

    private static void runClock(long ms) {
        // idleFor advances the paused looper's clock and runs every task due within that span, so
        // timers fire as if that much time had passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void firstLaunchGoesStraightToTheGuide() {
        LauncherActivity launcher = launch();
        shadowOf(Looper.getMainLooper()).idle();
        // Right after setup, with no clock advance, nothing has been started yet: the move to the
        // guide waits on a timer.
        assertNull(shadowOf(launcher).getNextStartedActivity());

        runClock(3000);

        // After 3000 ms the guide, not the main screen, is started; getNextStartedActivity
        // consumes the intent it returns.
        assertEquals(GuideActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        // no advert was asked for
        assertEquals(View.GONE, launcher.findViewById(R.id.v_countdown).getVisibility());
        // No drawable in the advert view confirms that no image was loaded.
        assertNull(((BqImageView) launcher.findViewById(R.id.v_advertising)).getDrawable());
    }

    @Test
    public void laterLaunchShowsTheAdvertWithItsCountdownThenTheMainScreen() {
        notFirstLaunch();
        // logged in: the splash also signs in to the chat service
        App.getInstance().saveUser(JSON.parseObject(server.store().list("users").get(0).toString(), User.class));

        LauncherActivity launcher = launch();
        View countdown = launcher.findViewById(R.id.v_countdown);
        BqImageView advert = launcher.findViewById(R.id.v_advertising);
        // The advert arrives from the server on another thread, so Async.until sleeps between
        // idles until the countdown is visible and the image has loaded.
        Async.until(() -> countdown.getVisibility() == View.VISIBLE && advert.getDrawable() != null);

        runClock(1500);
        // Together with the next step, this bounds the countdown: nothing has started 1500 ms
        // after the advert appeared, and the main screen has started by 3100 ms.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        runClock(1600);

        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void tappingTheAdvertOpensTheMainScreenWithTheAdvertsScreenOnTop() {
        notFirstLaunch();
        LauncherActivity launcher = launch();
        View countdown = launcher.findViewById(R.id.v_countdown);
        Async.until(() -> countdown.getVisibility() == View.VISIBLE);

        launcher.findViewById(R.id.v_advertising).performClick();

        // one stack: the main screen under the advert's screen
        Intent main = shadowOf(launcher).getNextStartedActivity();
        Intent target = shadowOf(launcher).getNextStartedActivity();
        // The two intents are read in the order they were queued; the swap makes the checks below
        // independent of that order.
        if (main.getComponent().getClassName().equals(PlantAActivity.class.getName())) {
            Intent t = main;
            main = target;
            target = t;
        }
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(PlantAActivity.class.getName(), target.getComponent().getClassName());
        // The id extra of "1" comes with the splash banner served by the server.
        assertEquals("1", target.getStringExtra("id"));
        assertTrue(launcher.isFinishing());
        runClock(4000);
        // Running past the countdown after the tap must start nothing more, so the timer must not
        // open the main screen a second time.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void tappingAnAdvertForAScreenTheAppLacksStillOpensTheMainScreen() {
        notFirstLaunch();
        // Rewrites the stored splash action in place on the server before launch, so the served
        // banner names a class the app does not have.
        JSONObject splash = (JSONObject) server.store().list("actions").stream()
                .filter(o -> "APP_SPLASH".equals(((JSONObject) o).getString("category"))).findFirst().get();
        splash.getJSONObject("android").put("actionPath", "com.zalnelia.plant.ui.NoSuchActivity");
        LauncherActivity launcher = launch();
        View countdown = launcher.findViewById(R.id.v_countdown);
        Async.until(() -> countdown.getVisibility() == View.VISIBLE);

        launcher.findViewById(R.id.v_advertising).performClick();

        Intent main = shadowOf(launcher).getNextStartedActivity();
        // The main screen must still open even though the advert's own target cannot be started.
        assertNotNull("no screen opened", main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void anAdvertLimitedToOnceIsShownOnlyOnce() {
        notFirstLaunch();
        // With the server's actions cleared, the network reply brings no adverts; the list is
        // instead handed to showAdvertising directly on each screen.
        server.store().list("actions").clear();
        Banner banner = new Banner();
        // A frequency limit of 1 means the second launch, given the same list, must not show the
        // advert again, so the shown count outlives the first activity.
        banner.setFrequencyLimit(1);
        banner.setImage(new ImageBean());
        banner.getImage().setUrl(server.fileUrl("splash-spring.png"));
        banner.setAndroid(new Action());
        ArrayList<Banner> adverts = new ArrayList<>(Arrays.asList(banner));

        LauncherActivity first = launch();
        first.showAdvertising(adverts);
        assertEquals(View.VISIBLE, first.findViewById(R.id.v_countdown).getVisibility());

        LauncherActivity second = launch();
        second.showAdvertising(adverts);
        // The second splash hides its countdown and falls back to the timed move to the main
        // screen within 3000 ms.
        assertEquals(View.GONE, second.findViewById(R.id.v_countdown).getVisibility());
        runClock(3000);
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAnAdvertTheSplashMovesOnByItself() {
        notFirstLaunch();
        // Only APP_SPLASH entries are removed; actions of other slots stay on the server.
        server.store().list("actions").removeIf(o -> "APP_SPLASH".equals(((JSONObject) o).getString("category")));

        LauncherActivity launcher = launch();
        runClock(2900);
        // After 2900 ms nothing has started, and 200 ms more starts the main screen, so the
        // no-advert delay lies between 2.9 s and 3.1 s.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        runClock(200);

        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // The countdown stays hidden when there is no advert.
        assertEquals(View.GONE, launcher.findViewById(R.id.v_countdown).getVisibility());
    }
}
