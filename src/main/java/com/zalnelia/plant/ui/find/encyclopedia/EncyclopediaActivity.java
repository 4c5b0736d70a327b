/*
 * Hosts the encyclopedia screen. It reuses the fragment already in R.id.contentFrame, as after
 * recreation, or adds a new one. It then wires a new presenter to that fragment and sets a back
 * toolbar with a title.
 */
package com.zalnelia.plant.ui.find.encyclopedia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

public class EncyclopediaActivity extends BaseActivity {

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }

    /**
     * Opens this screen from the given activity with an explicit intent that carries no extras.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, EncyclopediaActivity.class));
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        EncyclopediaFragment encyclopediaFragment = (EncyclopediaFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        // The presenter built below calls setPresenter on this fragment in its constructor, so the
        // fragment must be found or added first; after that only the fragment keeps a reference to
        // the presenter.
        if (encyclopediaFragment == null) {
            // Create the fragment
            encyclopediaFragment = EncyclopediaFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), encyclopediaFragment, R.id.contentFrame);
        }

        // Create the presenter
        new EncyclopediaPresenter(encyclopediaFragment);
    }

    @Override
    public void initActionBar() {
        super.initActionBar();

        setToolbarLeft(R.mipmap.ic_back);
        setToolbarIntermediateStr(R.string.find_plant_encyclopedia);
        setToolbarLeftStr(R.string.back);
    }
}
