/*
 * Hosts the feedback screen. It reuses or creates the feedback fragment in the content frame,
 * attaches a new presenter to it, and sets up the toolbar so the right-hand button asks the
 * fragment to check and send the form. The fragment must exist before the presenter is built,
 * because the presenter's constructor registers itself on that fragment.
 */
package com.zalnelia.plant.ui.me.advice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 意见反馈界面
 */

public class MeAdviceActivity extends BaseActivity {

    private MeAdviceFragment fragment;

    /**
     * Starts the screen with no extras, since the fragment gathers everything it sends from its
     * own inputs and App.
     */
    public static void startAdviceFromSetting(Activity activity) {
        activity.startActivity(new Intent(activity, MeAdviceActivity.class));
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        // After recreation the fragment manager restores the earlier fragment, so looking it up
        // first avoids adding a second copy to the same container.
        fragment = (MeAdviceFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = MeAdviceFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        // The result is not stored here; the constructor calls setPresenter on the fragment, which
        // keeps the reference.
        new MeAdvicePresenter(fragment);
        setToolbarLeft(R.mipmap.ic_back);
        setToolbarLeftStr(R.string.back);
        setToolbarIntermediateStr(getString(R.string.me_advice));
        setToolbarRightStr(R.string.complete);
        setToolbarRightOnClick(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The fragment validates the form first and may only show a toast without sending
                // anything.
                fragment.complete();
            }
        });
    }
}
