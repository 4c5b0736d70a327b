/*
 * Shows a countdown as zero-padded hours, minutes and seconds in three TextViews, driven by a
 * CountDownLogic. setCountDown and setCountDownWithBaseElapseTime replace any running logic with a
 * new one whose three-argument callback writes the text and detects the end. Attaching to a window
 * starts the logic and detaching stops it. Because the logic measures from its base time, time
 * spent detached still counts. A non-positive duration or base shows 00:00:00 and reports finish
 * at once.
 */
package com.zalnelia.plant.widgets.mview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelia.plant.R;

public class CountDownTimerView extends LinearLayout
{

    TextView hourText, minuteText, secondText;
    private CountDownFinishListener finishListener;

    public CountDownTimerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // getLayout() may be overridden, but the layout must contain the three ids below, or the
        // setText calls fail on null.
        inflate(context, getLayout(), this);
        hourText = (TextView) findViewById(R.id.count_down_tv_hour);
        minuteText = (TextView) findViewById(R.id.count_down_tv_minute);
        secondText = (TextView) findViewById(R.id.count_down_tv_second);
    }

    public void setCountDownFinishListener(CountDownFinishListener finishListener)
    {
        this.finishListener = finishListener;
    }

    public void setCountDown(long durationSeconds)
    {
        // Uses the current moment as the base, so the full duration remains.
        setCountDownWithBaseElapseTime(durationSeconds, SystemClock.elapsedRealtime());
    }

    public void setCountDownWithBaseElapseTime(long durationSeconds, long baseElapseRealTime)
    {
        // A duration or base of zero or below is treated as an already finished countdown.
        if (durationSeconds > 0 && baseElapseRealTime > 0)
        {
            if (countDown != null)
            {
                // Stops the old logic so two loops do not write to the same fields.
                countDown.stop();
            }
            countDown = new CountDownLogic(durationSeconds).setBaseSystemClockElapseRealtime(baseElapseRealTime).callback(new CountDownLogic.Callback()
            {
                @Override
                public void onCountDownUpdate(int hour, int minute, int second)
                {
                    // Hours include folded days, and %02d only pads, so 125 hours shows as "125".
                    hourText.setText(String.format("%02d", hour));
                    minuteText.setText(String.format("%02d", minute));
                    secondText.setText(String.format("%02d", second));
                    // On 00:00:00 the logic is stopped and dropped before the listener runs, so a
                    // listener that calls setCountDown starts from a clean state.
                    if (hour == 0 && minute == 0 && second == 0)
                    {
                        if (countDown != null)
                        {
                            countDown.stop();
                            countDown = null;
                        }
                        if (finishListener != null)
                        {
                            finishListener.onCountDownFinish();
                        }
                    }
                }

                @Override
                public void onCountDownUpdate(int day, int hour, int minute, int second)
                {
                    if (day == 0 && hour == 0 && minute == 0 && second == 0)
                    {
                        if (countDown != null)
                        {
                            countDown.stop();
                            countDown = null;
                        }
                        if (finishListener != null)
                        {
                            finishListener.onCountDownFinish();
                        }
                    }
                }
            });
            // Starts at once; the later start() in onAttachedToWindow then returns early because
            // of the guard in CountDownLogic.
            countDown.start();
        }
        else
        {
            if (countDown != null)
            {
                countDown.stop();
                countDown = null;
            }
            hourText.setText(String.format("%02d", 0));
            minuteText.setText(String.format("%02d", 0));
            secondText.setText(String.format("%02d", 0));
            if (finishListener != null)
            {
                finishListener.onCountDownFinish();
            }
        }
    }

    protected int getLayout()
    {
        return R.layout.count_down_view;
    }

    /**
     * Null after a finish, so re-attaching does not restart a completed countdown.
     */
    CountDownLogic countDown;

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        if (countDown != null)
        {
            // Resumes after re-attach; the logic derives the remaining time from its base, so the
            // time that passed while detached is already subtracted.
            countDown.start();
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        if (countDown != null)
        {
            // Only pauses the tick loop; the logic is kept so onAttachedToWindow can resume it.
            countDown.stop();
        }
        super.onDetachedFromWindow();
    }

    public interface CountDownFinishListener
    {
        public void onCountDownFinish();
    }
}
