/*
 * Hosts the guide screen. A static launcher starts it, and on init it turns off swipe-back and
 * puts a GuideFragment into the content frame unless one is already there.
 */
package com.zalnelia.plant.ui.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

public class GuideActivity extends BaseActivity {
    public static void startGuideActivity(Activity activity) {
        activity.startActivity(new Intent(activity, GuideActivity.class));
    }


    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        setSwipeBackEnable(false);

        // A fragment already in the frame, such as one the fragment manager restored after
        // recreation, is reused so a second copy is not added.
        GuideFragment guideFragment = (GuideFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (guideFragment == null) {
            // Create the fragment
            guideFragment = GuideFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), guideFragment, R.id.contentFrame);
        }
    }

    @Override
    public int getLayoutID() {
        // This layout provides the contentFrame container that the fragment is placed in.
        return R.layout.base_noactionbar_act;
    }
}
