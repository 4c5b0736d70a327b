/*
 * Screen for choosing labels for a photo post. The caller passes the labels already chosen through
 * the intent extras. The activity hosts a LabelFragment in contentFrame, creates the presenter
 * that binds itself to that fragment, and sends the toolbar's right-hand button to the fragment's
 * complete method.
 */
package com.zalnelia.plant.ui.takephoto.label;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;
import com.zalnelia.plant.data.takephoto.publish.Label;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

public class LabelActivity extends BaseActivity {

    private LabelFragment labelFragment;
    public static final String KEY_LABELS = "KEY_LABELS";

    /**
     * Stores the current selection as a parcelable list under KEY_LABELS; LabelFragment reads it
     * back from its arguments when it initialises.
     */
    public static void startActivity(Activity activity, ArrayList<Label> selectedLabels) {
        Intent intent = new Intent(activity, LabelActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_LABELS, selectedLabels);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // After recreation, the fragment manager has already restored the fragment, so it is
        // reused rather than added a second time. A new LabelPresenter is still built on every
        // EInit, and its constructor hands itself to the fragment through setPresenter.
        labelFragment = (LabelFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (labelFragment == null) {
            labelFragment = LabelFragment.newInstance(getIntent().getExtras());
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), labelFragment, R.id.contentFrame);
        }

        // Create the presenter
        new LabelPresenter(labelFragment);
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        setToolbarLeft(R.mipmap.ic_back);
        setToolbarIntermediateStr(R.string.publish_label_title);
        setToolbarLeftStr(R.string.back);
        setToolbarRightStr(R.string.complete);
        // The fragment's complete method publishes the selection and closes this activity.
        setToolbarRightOnClick(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                labelFragment.complete();
            }
        });
    }
}
