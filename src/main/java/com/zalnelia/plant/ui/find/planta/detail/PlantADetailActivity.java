/*
 * Hosts the daily-plant detail screen. A static helper packs a DailyPlant into the launching
 * intent. On init, the activity places a PlantADetailFragment in contentFrame with the intent
 * extras as its arguments, then wires a new presenter to it.
 */
package com.zalnelia.plant.ui.find.planta.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;
import com.zalnelia.plant.data.find.DailyPlant;

public class PlantADetailActivity extends BaseActivity {

    /**
     * Bundle key under which the DailyPlant travels; the fragment reads its arguments back with
     * the same key.
     */
    public static final String KEY_DAILYPLANT="key.dailyplant";

    public static void startActivity(Activity activity,DailyPlant dailyPlant){
        Intent intent=new Intent(activity,PlantADetailActivity.class);
        Bundle bundle=new Bundle();
        bundle.putParcelable(KEY_DAILYPLANT,dailyPlant);
        // The transparent colour is carried on the same intent as the plant bundle, under the key
        // STATUSBAR_COLOS.
        intent.putExtra("STATUSBAR_COLOS", Color.TRANSPARENT);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.find_planta_detail_act;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // After recreation the fragment manager may already hold the fragment, so a new one is
        // created and added only when none is found.
        PlantADetailFragment letterDetailFragment = (PlantADetailFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (letterDetailFragment == null) {
            letterDetailFragment = PlantADetailFragment.newInstance(getIntent().getExtras());
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), letterDetailFragment, R.id.contentFrame);
        }
        // Create the presenter
        new PlantADetailPresenter(letterDetailFragment);
    }


}
