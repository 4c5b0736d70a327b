/*
 * Runs the splash screen: after three seconds it opens the guide on first launch and the main
 * screen otherwise. On later launches it asks LauncherPresenter for a splash advert; if one is
 * shown, the plain timer is cancelled and CountDownView takes over, and the screen then ends when
 * that countdown finishes, when it is tapped, or when the advert is tapped. Each exit path
 * releases both timers before finishing.
 */
package com.zalnelia.plant.base;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.xiaoneng.uiapi.Ntalker;

import com.zalnelia.android.framework.image.BqImage;
import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.manager.ActionManager;
import com.zalnelia.plant.base.util.CountDownTimer;
import com.zalnelia.plant.base.util.ListUtil;
import com.zalnelia.plant.base.util.SharedPreferencesHelper;
import com.zalnelia.plant.data.category.Banner;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.ui.guide.GuideActivity;
import com.zalnelia.plant.ui.main.MainActivity;
import com.zalnelia.plant.widgets.mview.CountDownView;
import com.facebook.common.internal.Preconditions;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

/**
 * <p/>
 * 启动页
 */

public class LauncherActivity extends BaseActivity implements LauncherContract.View {
    @BindView(R.id.v_countdown)
    CountDownView vCountdown;
    @BindView(R.id.v_advertising)
    BqImageView vAdvertising;

    private LauncherContract.Presenter presenter;

    /**
     * Null means no timer is pending, so cancelCountDown can safely run more than once.
     */
    private CountDownTimer countDownTimer;

    @Override
    public int getLayoutID() {
        return R.layout.launcher_act;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        // Turns off the swipe-back gesture so the splash is not swiped away.
        mSwipeBackLayout.setEnableGesture(false);

        // The constructor calls setPresenter on this view, so presenter is set before
        // loadAdvertising below uses it.
        new LauncherPresenter(this);

        startCountDown();

        vCountdown.setCountDownListener(new CountDownView.CountDownListener() {
            @Override
            public void start() {
                vCountdown.setVisibility(View.VISIBLE);
            }

            @Override
            public void end() {
                goToNextPage();
            }
        });

        if (!App.isFirstLunch()) {
            //如果是第一次安装程序则不会访问广告api
            presenter.loadAdvertising();
        }

        if (App.isLogin()) {
            User user = App.getInstance().getUser_2();
            Ntalker.getInstance().login(user.getUid(), user.getNickname(), 0);
        }
    }

    private void startCountDown() {
        if (countDownTimer == null) {
            // Total time and tick interval are both 3000 ms, so onTick does nothing and onFinish
            // fires once after three seconds unless an advert cancels it.
            countDownTimer = new CountDownTimer(3000, 3000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    goToNextPage();
                }
            };

            countDownTimer.start();
        }
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void goToNextPage() {
        // Stops both timers first so that neither can call goToNextPage again after this screen
        // finishes.
        releaseTimers();
        if (App.isFirstLunch()) {
            GuideActivity.startGuideActivity(this);
        } else {
            MainActivity.startActivity(this);
        }
        finish();
    }

    @Override
    public void showAdvertising(ArrayList<Banner> list) {
        if (ListUtil.sizeOf(list) > 0) {
            final Banner banner = list.get(0);
            // A limit of 1 means show once: if the app_advertis flag is already true, the advert
            // is skipped and the plain three-second timer keeps running.
            if (banner.getFrequencyLimit() == 1) {//一次
                if (SharedPreferencesHelper.getBoolean(getBaseContext(), "app_advertis", false)) {
                    return;
                }
            }
            // The flag is set for every shown advert, whatever its limit, so a later show-once
            // advert is skipped if any advert has been shown before.
            SharedPreferencesHelper.setBoolean(getBaseContext(), "app_advertis", true);

            // The advert replaces the plain timer; from here, leaving is driven by vCountdown's
            // end callback or by a tap.
            cancelCountDown();

            vAdvertising.suggestResize(BqImage.c.a, BqImage.b.b).load(banner.getImage().getUrl());
            vAdvertising.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    releaseTimers();
                    // Passes the banner and a MainActivity intent to ActionManager instead of
                    // calling goToNextPage.
                    ActionManager.startAction(MainActivity.getIntent(LauncherActivity.this), banner);
                    finish();
                }
            });

            vCountdown.initCountDown();
            vCountdown.start();

            vCountdown.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    goToNextPage();
                }
            });
        }
    }

    @Override
    public void setPresenter(LauncherContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseTimers();
    }

    private void releaseTimers() {
        cancelCountDown();
        if (vCountdown != null) {
            vCountdown.cancelDownTimer();
        }
    }

    @Override
    public boolean isActive() {
        return !isFinished();
    }
}
