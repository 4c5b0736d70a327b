/*
 * Counts down a fixed number of seconds from a base timestamp taken from
 * SystemClock.elapsedRealtime(). start() posts a Runnable on a Handler, and the Runnable reposts
 * itself every 500 ms. Each tick splits the remaining seconds into units and reports them through
 * both Callback overloads. Remaining time is always recomputed from the base, so a stop() followed
 * by a start() resumes at the correct value and does not drift. stop() removes the pending tick
 * and clears the handler so that a later start() can run again.
 */
package com.zalnelia.plant.widgets.mview;

import android.os.Handler;
import android.os.SystemClock;

/**
 * 1. 用于计算倒计时的秒数.
 * 2. 处理应用进入后台和回到前台的问题.
 * 3. 计算时使用 SystemClock.elapsedRealtime() 避免系统时间的修改导致问题.
 */
public class CountDownLogic
{
    /**
     * Start moment in elapsedRealtime milliseconds; the remaining time is measured against it.
     */
    private long baseElapsedRealtime;

    private long durationSeconds;

    /**
     * A non-null handler means a tick loop exists; start() uses this as its guard.
     */
    private Handler handler;
    private Callback callback;
    private Runnable tickRunnable;

    public CountDownLogic(long durationSeconds)
    {
        this.durationSeconds = durationSeconds;
        this.baseElapsedRealtime = SystemClock.elapsedRealtime();
    }

    /**
     * Lets a caller move the base into the past to resume a countdown: with a base 10 s ago and a
     * duration of 60 s, the first tick reports 50 s.
     */
    public CountDownLogic setBaseSystemClockElapseRealtime(long baseElapseRealtime)
    {
        this.baseElapsedRealtime = baseElapseRealtime;
        return this;
    }

    public CountDownLogic callback(Callback callback)
    {
        this.callback = callback;
        return this;
    }

    public void start()
    {
        // Prevents a second loop; otherwise two runnables would tick and report twice per
        // interval.
        if (handler != null)
        {
            return;
        }

        // The no-argument Handler binds to the calling thread's Looper, so start() must run on a
        // Looper thread such as the main thread.
        handler = new Handler();

        tickRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                long restSeconds = calcCountDownSeconds();
                // On finish, only the three-argument overload is called, and no tick is reposted.
                // The handler stays non-null, so start() does nothing until stop() is called.
                if (restSeconds <= 0)
                {
                    if (callback != null)
                    {
                        callback.onCountDownUpdate(0, 0, 0);
                    }
                    return;
                }

                // Example: 90061 s gives day 1, leaving 3661; then hours 1, leaving 61; then
                // minutes 1; then 1 second.
                int day = (int) (restSeconds / (24 * 60 * 60));
                restSeconds -= day * (24 * 60 * 60);
                int hours = (int) (restSeconds / (60 * 60));
                restSeconds -= hours * (60 * 60);
                int minutes = (int) (restSeconds / 60);
                restSeconds -= minutes * 60;
                if (callback != null)
                {
                    callback.onCountDownUpdate(day, hours, minutes, (int) restSeconds);
                    // Folds days into hours, so 1 day and 1 hour is reported as 25 hours.
                    callback.onCountDownUpdate(day * 24 + hours, minutes, (int) restSeconds);
                }

                // Each tick reads the clock again, so a late or skipped tick does not accumulate
                // error.
                handler.postDelayed(tickRunnable, 500);
            }
        };
        handler.post(tickRunnable);
    }

    public void stop()
    {
        if (handler != null)
        {
            handler.removeCallbacks(tickRunnable);
            // Nulling the handler is what allows start() to build a fresh loop later.
            handler = null;
        }
    }

    private long calcCountDownSeconds()
    {
        long now = SystemClock.elapsedRealtime();
        // Integer division truncates, so 1999 ms elapsed counts as 1 s.
        long elapseSeconds = (now - baseElapsedRealtime) / 1000;
        return durationSeconds - elapseSeconds;
    }

    /**
     * On every tick both overloads are called: the day form first, then the form with total hours.
     */
    public interface Callback
    {
        public void onCountDownUpdate(int hour, int minute, int second);

        public void onCountDownUpdate(int day, int hour, int minute, int second);
    }
}
