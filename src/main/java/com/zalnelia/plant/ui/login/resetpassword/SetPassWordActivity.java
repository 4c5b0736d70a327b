/*
 * Hosts the set-password step. The launching intent carries the verified phone and code, which are
 * copied into a new fragment's arguments the first time. On recreation, the fragment already in
 * contentFrame is kept with its own arguments. A new presenter is attached on each setup, and the
 * toolbar shows a back icon without its divider.
 */
package com.zalnelia.plant.ui.login.resetpassword;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

public class SetPassWordActivity extends BaseActivity {

    /**
     * These keys name both the intent extras and the fragment argument entries.
     */
    public static final String KEY_PHONE = "key.phone";
    public static final String KEY_CODE = "key.code";

    public static void startActivity(Activity activity, String phone, String code) {
        Intent intent = new Intent(activity, SetPassWordActivity.class);
        intent.putExtra(KEY_PHONE, phone);
        intent.putExtra(KEY_CODE, code);
        activity.startActivity(intent);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        SetPassWordFragment setPassWordFragment =
                (SetPassWordFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        if (setPassWordFragment == null) {

            // Extras are read only when a fragment is created. A missing extra gives null, which
            // the fragment then treats as missing.
            setPassWordFragment = SetPassWordFragment.newInstance(
                    getIntent().getStringExtra(KEY_PHONE),
                    getIntent().getStringExtra(KEY_CODE));

            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), setPassWordFragment, R.id.contentFrame);
        }

        new SetPassWordPresenter(setPassWordFragment);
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
