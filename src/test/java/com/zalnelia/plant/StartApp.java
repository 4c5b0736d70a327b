package com.zalnelia.plant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.ApiServer;

/**
 * Starts the app the way its host does: the server stand-in, the manifest's launcher intent, the clock and the
 * looper, and every activity the app asks for; prints each activity reached and the texts shown on it.
 * Two runs, like two starts of the app on one device (its data kept between them): the first start, then a later one.
 * Run with {@code mvn test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartApp {
    /** The app's data files kept between the two runs, as a device keeps them. */
    private static final Map<String, byte[]> keptData = new LinkedHashMap<>();

    /**
     * The NAME_ASCENDING order puts run1 before run2, which depends on keptData. Run alone, run2
     * restores nothing and behaves as a first start.
     */
    @Test
    public void run1_firstStart() throws Exception {
        start("first start");
        // Robolectric clears app data between tests, so the prefs written by the first start are
        // copied out here.
        keep();
    }

    @Test
    public void run2_laterStart() throws Exception {
        // Restored before the launcher is built, so the app sees them from its first read.
        restore();
        start("later start");
    }

    private static void start(String title) throws Exception {
        ApiServer server = ApiServer.start();
        // Set before any activity is built, so the first requests already use this server's
        // address.
        System.setProperty("api.base.url", server.baseUrl());
        try {
            System.out.println("== " + title);
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            List<ActivityController<? extends Activity>> running = new ArrayList<>();
            // Follows the chain of started activities. It ends when a screen settles without
            // starting another.
            while (intent != null) {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
                running.add(controller);
                intent = runUntilNextActivity(app, controller.get());
                // Iterates over a copy because finished controllers are removed inside the loop.
                // Each one is driven through pause, stop and destroy as a host would.
                for (ActivityController<? extends Activity> c : new ArrayList<>(running)) {
                    if (c.get().isFinishing()) {
                        c.pause().stop().destroy();
                        running.remove(c);
                    }
                }
            }
        } finally {
            // Stopped even when a run fails, so the next test can start its own server.
            ApiServer.stop();
        }
    }

    /** Lets the clock and the looper run (the app's own timers, server replies) until the app starts another
     *  activity, or until its screen has settled (at least 4 s of clock, past the splash countdown); prints the
     *  screen and returns the next activity started, or null. */
    private static Intent runUntilNextActivity(Application app, Activity activity) throws InterruptedException {
        List<String> texts = null;
        Intent next = null;
        int steady = 0;
        // At most 400 steps of 50 ms each, which is 20 s of clock per screen.
        for (int step = 0; step < 400 && next == null; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Real time for the app's background threads and the server to answer. idleFor only
            // moves the looper.
            Thread.sleep(25);
            List<String> now = visibleTexts(activity.getWindow().getDecorView());
            // Counts consecutive unchanged screens. Any change resets it to 0.
            steady = now.equals(texts) ? steady + 1 : 0;
            texts = now;
            // getNextStartedActivity consumes the intent, so it is read once per step and kept.
            next = shadowOf(app).getNextStartedActivity();
            // 80 steps is 4 s of clock, and 20 steady steps is 1 s without change. Both are needed
            // before giving up on a next activity.
            if (step >= 80 && steady >= 20) break;
        }
        // texts is set by the first step, which always runs, so it is never null here.
        System.out.println(activity.getClass().getName() + ": " + (texts.isEmpty() ? "(no text)" : texts));
        return next;
    }

    private static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown also checks ancestors. A hidden view and its whole subtree give no texts.
        if (!view.isShown()) return texts;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are left out and the others are trimmed.
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first, so the printed order follows the view tree.
            for (int i = 0; i < group.getChildCount(); i++) texts.addAll(visibleTexts(group.getChildAt(i)));
        }
        return texts;
    }

    private static File prefsDir() {
        return new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs");
    }

    private static void keep() throws Exception {
        File[] files = prefsDir().listFiles();
        // listFiles gives null when the folder does not exist, meaning nothing was written.
        if (files == null) return;
        for (File f : files) keptData.put(f.getName(), Files.readAllBytes(f.toPath()));
    }

    private static void restore() throws Exception {
        File dir = prefsDir();
        // The folder may not exist yet in a fresh test's data dir.
        dir.mkdirs();
        for (Map.Entry<String, byte[]> e : keptData.entrySet()) Files.write(new File(dir, e.getKey()).toPath(), e.getValue());
    }
}
