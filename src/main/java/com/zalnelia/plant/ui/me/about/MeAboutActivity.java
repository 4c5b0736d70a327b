/*
 * Hosts the about screen: it reuses the fragment already in the content frame or adds a new one,
 * pairs that fragment with a presenter, then sets the back icon, back text and title on the
 * toolbar.
 */
package com.zalnelia.plant.ui.me.about;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

public class MeAboutActivity extends BaseActivity {
    /**
     * Opens the about screen from the given activity with no extras and no result expected.
     */
    public static void startAboutFromSetting(Activity baseActivity) {
        Intent intent = new Intent(baseActivity, MeAboutActivity.class);
        baseActivity.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        // After the activity is recreated, the fragment manager already holds the fragment, so
        // looking it up first avoids stacking a second copy in the same frame.
        MeAboutFragment companyFragment = (MeAboutFragment)
                getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (companyFragment == null) {
            companyFragment = MeAboutFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), companyFragment, R.id.contentFrame);
        }

        new MeAboutPresenter(companyFragment);

        setToolbarLeft(R.mipmap.ic_back);
        setToolbarLeftStr(R.string.back);
        setToolbarIntermediateStr(getString(R.string.me_about));
    }
}
