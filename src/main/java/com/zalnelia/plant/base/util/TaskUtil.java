/*
 * Runs a Runnable on the main thread, either now or after a delay, or on one shared background
 * pool.
 */
package com.zalnelia.plant.base.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskUtil {
    /**
     * A cached pool reuses idle threads and starts a new one whenever all are busy, so the number
     * of threads has no fixed bound.
     */
    private static final ExecutorService background = Executors.newCachedThreadPool();

    public static void postOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void postOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    public static void postOnBackgroundThread(Runnable runnable) {
        background.execute(runnable);
    }
}
