/*
 * Shows a three-second countdown as a DonutProgress ring plus a label in whole seconds, driven by
 * the project's CountDownTimer. initCountDown() builds the timer once, and start() notifies the
 * listener and then starts it. cancelDownTimer() cancels the timer and drops it, so
 * initCountDown() must be called again before the next start(). Views are bound through
 * ButterKnife after inflation.
 */
package com.zalnelia.plant.widgets.mview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.util.CountDownTimer;

public class CountDownView extends RelativeLayout
{

    @BindView(R.id.v_progress)
    DonutProgress vProgress;
    @BindView(R.id.tv_time)
    TextView tvTime;

    private CountDownTimer countDownTimer;

    public void setCountDownListener(CountDownListener countDownListener)
    {
        this.countDownListener = countDownListener;
    }

    private CountDownListener countDownListener;

    public CountDownView(Context context)
    {
        super(context);
        init(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        inflate(context, R.layout.view_countdown, this);
        // Must follow inflate; it fills vProgress and tvTime through CountDownView_ViewBinding.
        ButterKnife.bind(this, this);
        vProgress.setShowText(false);
        tvTime.setText("3s");
    }

    public void initCountDown()
    {

        // Repeated calls keep the existing timer instead of building another.
        if (countDownTimer == null)
        {
            countDownTimer = new CountDownTimer(3 * 1000, 10)
            {
                @Override
                public void onTick(long millisUntilFinished)
                {
                    // Integer math, for example with 1500 ms left: progress = 100 - 150000/3000 =
                    // 50, and time = 3 - 150/100 = 2, so the label shows "2s".
                    int startProgress = (int) (100 - millisUntilFinished * 100 / (3 * 1000));
                    int time = (3 - 3 * startProgress / 100);
                    vProgress.setProgress(startProgress);
                    tvTime.setText(time + "s");
                }

                @Override
                public void onFinish()
                {
                    if (countDownListener != null)
                    {
                        countDownListener.end();
                    }
                }
            };
        }
    }

    public void cancelDownTimer()
    {
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            // Nulling it forces initCountDown() to build a new timer before start() can be used
            // again.
            countDownTimer = null;
        }
    }

    public interface CountDownListener
    {
        void end();

        void start();
    }

    public void start()
    {
        if (countDownListener != null)
        {
            countDownListener.start();
        }
        // countDownTimer is used without a null check, so initCountDown() must run first.
        countDownTimer.start();
    }
}
