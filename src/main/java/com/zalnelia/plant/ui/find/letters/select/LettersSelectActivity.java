/*
 * Hosts LettersSelectFragment in the base_act container and pairs it with a
 * LettersSelectPresenter. Back presses go to the fragment first and fall through to the default
 * only when the fragment does not consume them.
 */
package com.zalnelia.plant.ui.find.letters.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

/**
 * 植物效果页 选择模板
 */
public class LettersSelectActivity extends BaseActivity {

    private LettersSelectFragment fragment;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LettersSelectActivity.class));
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // Looking the fragment up first reuses one that the FragmentManager restored after
        // recreation, instead of adding a second copy.
        fragment = (LettersSelectFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = LettersSelectFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        // The presenter registers itself with the fragment through setPresenter in its
        // constructor, so no reference is kept here. A new presenter is made on each EInit,
        // including for a restored fragment.
        new LettersSelectPresenter(fragment);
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
        // fragment is null only before EInit. LettersSelectFragment.onBackPressed always returns
        // false, so the default back handling runs.
        if (fragment == null || !fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }
}
