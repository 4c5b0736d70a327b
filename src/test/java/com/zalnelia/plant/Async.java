package com.zalnelia.plant;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Lets the app's io threads and the main looper run until {@code done} holds (10 s at most). */
public final class Async {
    private Async() {
    }

    /**
     * Polls done until it holds and fails after 10 s of wall time.
     */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for the app");
            // idle runs the main-looper tasks already posted. The sleep gives the io threads time
            // to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Interruption is turned into a test failure.
                throw new AssertionError(e);
            }
        }
    }
}
