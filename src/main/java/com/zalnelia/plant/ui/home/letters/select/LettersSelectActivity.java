/*
 * Hosts the letter template picker. EInit places a LettersSelectFragment in the content frame,
 * reusing one the fragment manager already holds, and creates the presenter that wires itself to
 * that fragment. The back key is offered to the fragment before the default handling runs.
 */
package com.zalnelia.plant.ui.home.letters.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

public class LettersSelectActivity extends BaseActivity {
    private LettersSelectFragment fragment;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, LettersSelectActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // After the activity is recreated, the fragment manager still holds the earlier fragment,
        // so it is reused instead of stacked twice.
        fragment = (LettersSelectFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = LettersSelectFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        // The presenter constructor calls setPresenter on the fragment, so a reused fragment also
        // receives a fresh presenter here.
        new LettersSelectPresenter(fragment);
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }

    @Override
    public void initActionBar() {
        super.initActionBar();

        setToolbarIntermediateStr(R.string.find_plant_letters);

        setToolbarLeftStr(R.string.back);
        setToolbarLeft(R.mipmap.ic_back);
    }

    @Override
    public void onBackPressed() {
        // The fragment's shown onBackPressed returns false, so this falls through to the default
        // behaviour.
        if (null != fragment && fragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
