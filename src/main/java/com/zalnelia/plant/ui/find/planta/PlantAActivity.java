/*
 * Hosts the daily plant screen. It reuses or creates the PlantAFragment in the content frame,
 * wires a new PlantAPresenter to it, and sets up a toolbar whose right button opens the month
 * picker through the fragment. startActivity launches it with the given string stored under
 * KEY_MONTH, which the fragment reads as its month.
 */
package com.zalnelia.plant.ui.find.planta;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class PlantAActivity extends BaseActivity {
    public static final String KEY_ID = "id";
    public static final String KEY_MONTH = "month";
    public static final int REQUEST_MONTH = 1;
    private PlantAFragment fragment;

    public static void startActivity(Activity activity, String id) {
        Intent intent = new Intent(activity, PlantAActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MONTH, id);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        // When the fragment manager already holds the fragment, as after recreation, it is reused
        // instead of built again.
        fragment = (PlantAFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            String id = getIntent().getStringExtra(KEY_ID);
            // The fragment's arguments are the intent extras themselves, with KEY_ID put in again,
            // so the fragment can find the plant to show first.
            Bundle bundle = getIntent().getExtras();
            bundle.putString(KEY_ID, id);
            fragment = PlantAFragment.newInstance(bundle);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        // A presenter is made on every EInit, including for a reused fragment, because its
        // constructor registers itself through setPresenter.
        new PlantAPresenter(fragment);
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        setToolbarIntermediateStr(R.string.find_plant_a);
        setToolbarLeftStr(R.string.back);
        setToolbarRight(R.mipmap.ic_planta_month);
        setToolbarRightStr(R.string.icon_month);
        setToolbarRightOnClick(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (fragment != null) {
                    fragment.showMonth();
                }
            }
        });
        setToolbarLeft(R.mipmap.ic_back);
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }
}
