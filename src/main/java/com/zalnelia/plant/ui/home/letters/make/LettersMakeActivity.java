/*
 * Hosts one of three letter-making screens, chosen by an int extra, and wires a presenter to it.
 * If the app holds no user, onLogin sends the user to the login screen and relaunches this
 * activity with the same type once login calls back. EInit adds the matching fragment only when
 * the container is empty, then binds a presenter to whichever fragment is there. The toolbar's
 * publish button and the back key both defer to that fragment.
 */
package com.zalnelia.plant.ui.home.letters.make;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.imp.ELoginOnCallBack;
import com.zalnelia.plant.base.util.ActivityUtils;
import com.zalnelia.plant.ui.login.LoginActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class LettersMakeActivity extends BaseActivity {
    /**
     * Values stored under MAKE_TYPE that EInit uses to choose the fragment.
     */
    public final static int TYPE_ONE = 0;
    public final static int TYPE_TWO = 1;
    public final static int TYPE_THREE = 2;
    public final static String MAKE_TYPE = "make.type";
    private BaseFragment contentFragment;

    public static void startActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, LettersMakeActivity.class);
        intent.putExtra(MAKE_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    public boolean isNeedLogin() {
        // Login is required whenever getUser_2 returns no user object.
        return App.getInstance().getUser_2() == null;
    }

    @Override
    public void onLogin() {
        // Read before leaving so the callback can rebuild the same screen; a missing extra falls
        // back to TYPE_ONE.
        final int makeType = getIntent().getIntExtra(MAKE_TYPE, TYPE_ONE);
        LoginActivity.setCallBackListener(new ELoginOnCallBack() {
            @Override
            public void onCallBack() {
                LettersMakeActivity.startActivity(LettersMakeActivity.this, makeType);
            }
        });
        LoginActivity.startActivity(this);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // After a configuration change the fragment manager restores the fragment already in
        // contentFrame, so a second one is not added.
        contentFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (contentFragment == null) {
            int type = getIntent().getIntExtra(MAKE_TYPE, TYPE_ONE);
            if (type == TYPE_ONE) {
                contentFragment = LettersMakeOneFragment.newInstance();
            } else if (type == TYPE_TWO) {
                contentFragment = LettersMakeTwoFragment.newInstance();
            } else if (type == TYPE_THREE) {
                contentFragment = LettersMakeThreeFragment.newInstance();
            }
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), contentFragment, R.id.contentFrame);
        }
        // Runs on both paths so a restored fragment also gets a presenter; the constructor calls
        // setPresenter, which must happen before the fragment's onResume calls presenter.start().
        new LettersMakeBasePresenter((LettersMakeBaseContract.View) contentFragment);
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        setToolbarIntermediateStr(R.string.find_plant_letters);
        setToolbarLeftStr(R.string.back);
        setToolbarLeft(R.mipmap.ic_back);
        setToolbarRightStr(R.string.publish);
        setToolbarRightOnClick(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Publishing goes through complete(), which ignores repeat taps and validates
                // input before saving.
                if (contentFragment != null) {
                    ((LettersMakeBaseContract.View) contentFragment).complete();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The fragment can consume the back key by returning true; the base fragment returns
        // false, so by default the activity handles it.
        if (contentFragment == null || !contentFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.find_letters_make_act;
    }

}
