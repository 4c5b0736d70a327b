/*
 * Hosts EditImageFragment for one ImageBean passed as a Parcelable extra, attaches an
 * EditImagePresenter, and sets a toolbar whose right button makes the fragment publish the edited
 * bean. The two int constants mark which text field an edit targets. They travel into
 * EditCharActivity and come back inside StringEvent.
 */
package com.zalnelia.plant.ui.takephoto.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;
import com.zalnelia.plant.data.ImageBean;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class EditImageActivity extends BaseActivity{

    /**
     * Distinct values: EditCharFragment uses them to pick a length limit, and
     * EditImageFragment.onStringEvent uses them to pick which TextView to update.
     */
    public final static int EVENTBUS_TITLE = 2;
    public final static int EVENTBUS_IMAGE = 3;

    public final static String KEY_EDITEBEAN = "publishimage.bean";

    private EditImageFragment fragment;


    /**
     * A null bean is accepted; the fragment then skips binding and hides the title row.
     */
    public static void startActivity(Activity activity, ImageBean bean) {
        Intent intent = new Intent(activity, EditImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_EDITEBEAN,bean);
        intent.putExtras(bundle);
        activity.startActivity(intent);

    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        initFragment();
    }

    private void initFragment() {

        // Reuses an existing fragment after recreation instead of adding another, and attaches a
        // new presenter each time.
        fragment = (EditImageFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = EditImageFragment.newInstance(getIntent().getExtras());
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    fragment, R.id.contentFrame);
        }
        new EditImagePresenter(fragment);
    }

    @Override
    public void initActionBar() {
        super.initActionBar();

        setToolbarLeft(R.mipmap.ic_back);
        setToolbarIntermediateStr(R.string.editimage_title);
        setToolbarLeftStr(R.string.back);
        setToolbarRightStr(R.string.complete);

        setToolbarRightOnClick(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // complete() copies the displayed texts into the bean, posts it and finishes the
                // activity.
                fragment.complete();
            }
        });

    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }
}
