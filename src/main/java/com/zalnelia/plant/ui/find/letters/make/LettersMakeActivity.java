/*
 * Screen for composing a letter. The MAKE_TYPE extra chooses one of two fragment layouts, and a
 * LettersMakeBasePresenter is attached to whichever fragment ends up in contentFrame. The
 * toolbar's publish button calls that fragment's complete. When no user is present, onLogin
 * registers a callback that restarts this screen with the same type after login, then opens the
 * login screen.
 */
package com.zalnelia.plant.ui.find.letters.make;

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

public class LettersMakeActivity extends BaseActivity {

    public static final String MAKE_TYPE = "make.type";
    /**
     * TYPE_ONE is also the fallback when the intent carries no MAKE_TYPE extra.
     */
    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 1;

    private BaseFragment fragment;

    public static void startActivity(Activity activity, int type) {

        Intent intent = new Intent(activity, LettersMakeActivity.class);
        intent.putExtra(MAKE_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    public boolean isNeedLogin() {
        // Login is required exactly when App has no user from getUser_2.
        return App.getInstance().getUser_2() == null;
    }

    @Override
    public void onLogin() {


        // The type is read now and captured as final, so the callback after login reopens the
        // screen with the same template.
        final int makeType = getIntent().getIntExtra(MAKE_TYPE, TYPE_ONE);
        //登陆成功回调
        LoginActivity.setCallBackListener(new ELoginOnCallBack() {
            @Override
            public void onCallBack() {
                startActivity(LettersMakeActivity.this, makeType);
            }
        });

        LoginActivity.startActivity(this);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        // A fragment restored by the FragmentManager is reused, so the type is only consulted on a
        // fresh start.
        fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            int type = getIntent().getIntExtra(MAKE_TYPE, TYPE_ONE);
            if (type == TYPE_ONE) {
                fragment = LettersMakeOneFragment.newInstance();
            } else if (type == TYPE_TWO) {
                fragment = LettersMakeTwoFragment.newInstance();
            }

            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        // A new presenter is built on every EInit, including when the fragment was restored,
        // because the fragment's presenter field is a plain field and is not carried across
        // recreation. The cast requires the fragment to implement LettersMakeBaseContract.View.
        new LettersMakeBasePresenter((LettersMakeBaseContract.View) fragment);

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
            public void onClick(View v) {
                if (fragment != null) {
                    ((LettersMakeBaseContract.View) fragment).complete();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The make fragments return false from onBackPressed, so back falls through to the normal
        // activity behaviour.
        if (fragment == null || !fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.find_letters_make_act;
    }

}
