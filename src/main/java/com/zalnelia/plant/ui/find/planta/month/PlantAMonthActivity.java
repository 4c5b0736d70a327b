/*
 * Hosts one PlantAMonthFragment that lists months and returns the chosen one to the fragment that
 * opened it. startActivity packs the month list into the intent extras, and EInit passes those
 * same extras to the fragment as its arguments.
 */
package com.zalnelia.plant.ui.find.planta.month;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;
import com.zalnelia.plant.data.find.DailyPlantMonth;

import java.util.ArrayList;

public class PlantAMonthActivity extends BaseActivity
{
    /**
     * 有Months列表时传入的字段
     */
    public static final String KEY_MONTHS = "key.months";

    /**
     * The intent is launched through the fragment, so the result comes back to that fragment with
     * request code 1. The activity argument is used only for the slide-in transition.
     */
    public static void startActivity(Activity activity, Fragment fragment, ArrayList<DailyPlantMonth> months) {
        Intent intent = new Intent(fragment.getContext(), PlantAMonthActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_MONTHS, months);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, 1);
        activity.overridePendingTransition(R.anim.push_translate_in_rigth, 0);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        PlantAMonthFragment fragment = (PlantAMonthFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // After recreation the fragment manager has already restored the fragment into
        // contentFrame, so a new one is added only when none is found there.
        if (fragment == null) {
            fragment = PlantAMonthFragment.newInstance(getIntent().getExtras());
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        setToolbarIntermediateStr(R.string.find_plant_a);
        setToolbarLeftStr(R.string.back);
        setToolbarLeft(R.mipmap.ic_back);
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }
}
