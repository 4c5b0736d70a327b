/*
 * Shows the user's collected items by hosting a MeCollectFragment in R.id.contentFrame, and turns
 * the toolbar's right button into an edit toggle. Each press flips the editing flag, restyles the
 * button and posts the new state as a CollectEvent on the default EventBus, so subscribers such as
 * the content list can show or hide their checkboxes.
 */
package com.zalnelia.plant.ui.me.collect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;
import com.zalnelia.plant.data.eventbus.CollectEvent;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.greenrobot.eventbus.EventBus;

public class MeCollectActivity extends BaseActivity {

    /**
     * Opens this screen from the given activity, with no extras.
     */
    public static void startCollectFromMe(Activity activity) {
        Intent intent = new Intent(activity, MeCollectActivity.class);
        activity.startActivity(intent);
    }

    private MeCollectFragment contentFragment;
    /**
     * Edit state of the toolbar; it starts false, so the right button first reads as edit.
     */
    private boolean editing = false;

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        // Reuses a fragment the manager already holds in the container, such as one restored after
        // recreation, and adds a new one only when none is found, so the container never holds
        // two.
        contentFragment = (MeCollectFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (contentFragment == null) {
            contentFragment = MeCollectFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), contentFragment, R.id.contentFrame);
        }

        setToolbarLeft(R.mipmap.ic_back);
        setToolbarLeftStr(R.string.back);

        setToolbarIntermediateStr(getString(R.string.me_collect));

        setToolbarRightStr(R.string.edit);
        setToolbarRightColor(R.color.textcolor_gray);
        setToolbarRightOnClick(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (editing) {  // 变成编辑返回
                    setToolbarRightStr(R.string.edit);
                    setToolbarRightColor(R.color.textcolor_gray);

                    // When leaving edit mode, deleteFavorite is called before the flag flips and
                    // the false event is posted.
                    contentFragment.deleteFavorite();
                } else {
                    setToolbarRightStr(R.string.cancel_collect);
                    setToolbarRightColor(R.color.textcolor_theme);
                }
                editing = !editing;

                EventBus.getDefault().post(new CollectEvent(editing));
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }
}
