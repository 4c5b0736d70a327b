/*
 * Hosts the profile-information screen for a given user id, and defines the request codes and
 * extra keys shared across this package. EInit reuses or adds the information fragment, then
 * creates the presenter, which registers itself with that fragment. The toolbar's right button
 * asks the fragment to upload its edits.
 */
package com.zalnelia.plant.ui.me.information;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class MeInformationActivity extends BaseActivity {
    public static final String UID = "uid";
    private MeInformationFragment informationFragment;
    /**
     * These codes also serve as the editor's CODE extra. The fragment's onActivityResult also
     * checks 23 and 666, so these values must stay distinct from those.
     */
    public static final int REQUEST_INTRODUCE = 2;
    public static final int REQUEST_NAME = 1;
    /**
     * Key under which the editor activity returns the edited text.
     */
    public static final String RETURN_VALUE = "return.value";
    public static final String VALUE = "value";
    public static final String CODE = "code";

    public static void startInformationFromMe(Activity activity,String uid) {
        Intent startIntent = new Intent(activity, MeInformationActivity.class);
        startIntent.putExtra(UID,uid);
        activity.startActivity(startIntent);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        informationFragment = (MeInformationFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (informationFragment == null) {
            // Create the fragment
            informationFragment = MeInformationFragment.newInstance(getIntent().getStringExtra(UID));
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), informationFragment, R.id.contentFrame);
        }


        // Create the presenter
        new MeInformationPresenter(informationFragment);

        setToolbarLeft(R.mipmap.ic_back);
        setToolbarLeftStr(R.string.back);
        setToolbarIntermediateStr(getString(R.string.me_information));
        setToolbarRightStr(R.string.complete);
        setToolbarRightOnClick(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The fragment gathers its fields and the presenter sends them.
                informationFragment.upload();
            }
        });

    }
    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }
}
