/*
 * Hosts the single-field text editor. It finds or adds an EditCharFragment in the content frame,
 * attaches a new EditCharPresenter to it, and sets a toolbar whose right button completes the
 * edit. Callers pass a title resource, an edit type and the starting text through startActivity,
 * and the fragment reads the type and text from the same extras bundle. The title extra is only
 * used for the toolbar.
 */
package com.zalnelia.plant.ui.takephoto.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.utils.KeyBoardUtils;

public class EditCharActivity extends BaseActivity {

    /**
     * Bundle keys shared with EditCharFragment, which reads the type and value back from its
     * arguments.
     */
    public final static String KEY_EVENT_TYPE = "event.type";

    public final static String KEY_TITLE = "string.id.title";
    public final static String KEY_VALUE = "string.value";


    private EditCharFragment fragment;


    /**
     * The title goes straight onto the intent, while the type and value go in a Bundle merged by
     * putExtras. All three end up in the same extras, so getExtras in EInit carries them to the
     * fragment.
     */
    public static void startActivity(Activity activity,int titleId,int type, String str) {
        Intent intent = new Intent(activity, EditCharActivity.class);
        intent.putExtra(KEY_TITLE, titleId);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_EVENT_TYPE, type);
        bundle.putString(KEY_VALUE,str);
        intent.putExtras(bundle);
        activity.startActivity(intent);

    }


    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        // After recreation the fragment manager already holds the fragment, so a second one is not
        // added. A new presenter is attached in both cases.
        fragment = (EditCharFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = EditCharFragment.newInstance(getIntent().getExtras());
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    fragment, R.id.contentFrame);
        }

        // The presenter constructor calls setPresenter on the fragment, so this one statement
        // links the two in both directions.
        new EditCharPresenter(fragment);

    }

    @Override
    public void initActionBar() {
        super.initActionBar();

        setToolbarLeft(R.mipmap.ic_back);
        // Falls back to R.string.editchar_title when no title extra was given.
        setToolbarIntermediateStr(getIntent().getIntExtra(KEY_TITLE, R.string.editchar_title));
        setToolbarLeftStr(R.string.back);
        setToolbarRightStr(R.string.complete);

        setToolbarRightOnClick(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The keyboard is closed before complete() finishes the activity.
                KeyBoardUtils.closeKeyboard(EditCharActivity.this);
                fragment.complete();
            }
        });

    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }
}
