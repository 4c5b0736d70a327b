/*
 * Hosts MoreFragment in the content frame of a layout without an action bar, and gives callers an
 * explicit intent for opening this screen.
 */
package com.zalnelia.plant.ui.find.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

public class MoreActivity extends BaseActivity {

    public static Intent getPageIntent(Context context) {
        return new Intent(context, MoreActivity.class);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        MoreFragment fragmentById =
                (MoreFragment) getSupportFragmentManager().findFragmentById(
                        R.id.contentFrame);
        // After a configuration change the fragment manager has already restored the fragment. A
        // new one is added only when none is found, so no duplicate is stacked.
        if (fragmentById == null) {
            MoreFragment fragment = MoreFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment
                    , R.id.contentFrame);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_noactionbar_act;
    }
}
