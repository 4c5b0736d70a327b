package com.zalnelia.plant;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app under Robolectric (robolectric.properties): App itself, plus one reset before each test.
 * ButterKnife's click debounce is a static flag that a posted runnable turns back on; Robolectric drops
 * the runnables still queued when a test ends, which would leave every later click in the run ignored.
 */
public class RobolectricApp extends App implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
        // Set before each test, because the previous test may have ended with the flag false. The
        // name must match the static field in DebouncingOnClickListener.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
