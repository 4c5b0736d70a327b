/*
 * Hosts the phone-binding screen. It puts a BindPhoneFragment in the content frame, reusing one
 * left by recreation, and gives it a new presenter. The fragment reads the launch extras itself. A
 * non-blank unionId makes it log in with the third-party id; otherwise it moves the account to a
 * new phone.
 */
package com.zalnelia.plant.ui.login.bind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

/**
 * 绑定手机：有第三方账号（unionId）时绑定后登录；带原手机号和验证码（mobile、token）时改绑新手机号
 */
public class BindPhoneActivity extends BaseActivity {

    public static final String KEY_MOBILE = "key.mobile";
    public static final String KEY_TOKEN = "key.token";
    public static final String KEY_UNIONID = "key.unionid";
    public static final String KEY_CHANNELTYPE = "key.channeltype";
    public static final String KEY_TYPE = "key.type";

    /**
     * All five values go in as extras, and null strings are allowed. The fragment later branches
     * on whether unionId is blank.
     */
    public static void startActivity(Activity activity, String mobile, String token,
                                     String unionId, String channelType, int type) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra(KEY_MOBILE, mobile);
        intent.putExtra(KEY_TOKEN, token);
        intent.putExtra(KEY_UNIONID, unionId);
        intent.putExtra(KEY_CHANNELTYPE, channelType);
        intent.putExtra(KEY_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        // After recreation the fragment manager already holds the fragment, so it is reused rather
        // than adding a second one.
        BindPhoneFragment bindPhoneFragment =
                (BindPhoneFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        if (bindPhoneFragment == null) {

            // The activity's whole extras bundle becomes the fragment's arguments, so the KEY_
            // constants are the keys both sides read.
            bindPhoneFragment = BindPhoneFragment.newInstance(getIntent().getExtras());

            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), bindPhoneFragment, R.id.contentFrame);
        }

        // A presenter is created on every EInit and given the fragment; this object is not kept
        // here.
        new BindPhonePresenter(bindPhoneFragment);
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        setToolbarLeft(R.mipmap.ic_back);
        setToolbarLine(View.GONE);
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }
}
