/*
 * Hosts a single-field editor for either the nickname or the introduction, and returns the trimmed
 * text to the fragment that opened it. startEditFromInformation puts the value to prefill and a
 * request code into the Intent. EInit hands both to the editor fragment. The toolbar's right
 * button reads the fragment's text, applies a two-character minimum only for the name code, and
 * finishes with the text under RETURN_VALUE.
 */
package com.zalnelia.plant.ui.me.information;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class MeEditInformationActivity extends BaseActivity {
    private MeEditInformationFragment editFragment;

    /**
     * The request code doubles as the CODE extra. The editor therefore knows which field it edits,
     * and the result comes back to this fragment's onActivityResult under the same code.
     */
    public static void startEditFromInformation(Fragment fragment, String value, int code){
        Intent startIntent = new Intent(fragment.getContext(), MeEditInformationActivity.class);
        startIntent.putExtra(MeInformationActivity.VALUE, value);
        startIntent.putExtra(MeInformationActivity.CODE, code);
        fragment.startActivityForResult(startIntent, code);
    }
    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // After recreation the fragment manager has already restored the fragment, so it is reused
        // instead of adding a second one.
        editFragment = (MeEditInformationFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (editFragment == null) {
            // Create the fragment
            editFragment = MeEditInformationFragment.newInstance(getIntent().getStringExtra(MeInformationActivity.VALUE),getIntent().getIntExtra(MeInformationActivity.CODE,0));
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), editFragment, R.id.contentFrame);
        }

        setToolbarLeft(R.mipmap.ic_back);
        setToolbarLeftStr(R.string.back);
        setToolbarIntermediateStr(getString(R.string.me_edit_information));
        setToolbarRightStr(R.string.ok);
        setToolbarRightOnClick(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The fragment's text watcher fills this value, including once when EInit sets the
                // prefilled text.
                String editContent = editFragment.getEditContent().trim();
                // Example: " a " trims to "a", which has length 1, so with REQUEST_NAME a toast is
                // shown and the activity stays open. An introduction of any length, even empty, is
                // returned.
                if (editContent.length() < 2 && getIntent().getIntExtra(MeInformationActivity.CODE,0) == MeInformationActivity.REQUEST_NAME) {
                    showToast(getString(R.string.me_information_nike_limit));
                    return;
                }
                Bundle args = new Bundle();
                args.putString(MeInformationActivity.RETURN_VALUE, editContent);
                Intent intent = new Intent();
                intent.putExtras(args);
                // The caller does not check resultCode, but returning without setting a result
                // gives it a null Intent, which it ignores.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }
}
