package com.zalnelia.plant.base.util;

import android.util.Log;

/**
 * Writes to Android's log, under the tag "plant" unless one is given.
 */
public class Logger {
    private static final String TAG = "plant";

    public static void v(String msg) {
        // String.valueOf turns a null message into "null", so logging a null does not throw.
        Log.v(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Throwable throwable, String msg) {
        Log.e(TAG, String.valueOf(msg), throwable);
    }
}
