/*
 * Opens the settings screen and hosts MeSettingsFragment in contentFrame. A new fragment is added
 * only when the fragment manager has none, so a restored screen keeps its fragment. The toolbar
 * gets a back button and the settings title.
 */
package com.zalnelia.plant.ui.me.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

/**
 * 设置界面
 */
public class MeSettingsActivity extends BaseActivity {

    /**
     * A plain intent with no extras, started from the given activity.
     */
    public static void startActivitysFromMe(Activity activity) {
        activity.startActivity(new Intent(activity, MeSettingsActivity.class));
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        MeSettingsFragment fragment = (MeSettingsFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // The fragment is null only when the screen is first built; after a restore it is reused
        // rather than added a second time.
        if (fragment == null) {
            fragment = MeSettingsFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        setToolbarLeft(R.mipmap.ic_back);
        setToolbarLeftStr(R.string.back);
        setToolbarIntermediateStr(getString(R.string.me_settings));
    }
}
