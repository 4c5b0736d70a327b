/*
 * Hosts the first reset-password screen. On setup it reuses the fragment already held in
 * contentFrame, or adds a new one, then attaches a fresh presenter to it. The toolbar gets a back
 * icon and no divider line.
 */
package com.zalnelia.plant.ui.login.resetpassword;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

public class ResetPassWordActivity extends BaseActivity {

    /**
     * Starts this screen with no extras; the fragment fills in the phone from saved preferences.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, ResetPassWordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        ResetPassWordFragment passWordFragment =
                (ResetPassWordFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        // A fragment is found here when the activity is recreated, so adding one only when none
        // exists avoids stacking a second copy.
        if (passWordFragment == null) {

            passWordFragment = ResetPassWordFragment.newInstance();

            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), passWordFragment, R.id.contentFrame);
        }

        // The presenter's constructor calls setPresenter on the fragment, so no variable is
        // needed. It must run on every setup because the fragment's onResume calls the presenter.
        new ResetPassWordPresenter(passWordFragment);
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
