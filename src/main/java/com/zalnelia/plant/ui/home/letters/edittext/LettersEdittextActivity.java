/*
 * Hosts a title-and-content editor with per-field length limits, launched from a fragment for a
 * result. startActivity puts the two texts and two limits into the intent extras. EInit passes
 * them as arguments to a LettersEdittextFragment in contentFrame. The toolbar's right button calls
 * the fragment's complete(), which returns the edited text and finishes. Back presses reach the
 * fragment first and otherwise leave with no result set, which the caller receives as a cancel.
 */
package com.zalnelia.plant.ui.home.letters.edittext;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class LettersEdittextActivity extends BaseActivity {

    @Override
    public int getLayoutID() {
        return R.layout.find_letters_edittext_act;
    }

    /**
     * Keys read by LettersEdittextFragment; the title and content keys are the same strings as in
     * LettersEditActivity, so either class's constants read either editor's result.
     */
    public static final String KEY_TEXT_TITLE = "key.text.title";
    public static final String KEY_TEXT_CONTENT = "key.text.content";
    public static final String KEY_TEXT_TITLE_LIMIT = "key.text.title.limit";
    public static final String KEY_TEXT_CONTENT_LIMIT = "key.text.content.limit";

    /**
     * Passed as the request code here and set as the result code by the fragment's complete().
     */
    public static final int RESULT_TEXT = 1;

    public static void startActivity(Fragment fragment, String title, String content, int titleLimit, int contentLimit){
        Intent intent = createIntent(fragment.getContext(), title, content, titleLimit, contentLimit);
        fragment.startActivityForResult(intent, RESULT_TEXT);
    }

    /**
     * Both limits are always stored, so the fragment's fallback limits never apply to intents
     * built here.
     */
    private static Intent createIntent(Context context, String title, String content, int titleLimit, int contentLimit){
        Intent intent = new Intent(context, LettersEdittextActivity.class);
        Bundle extras = new Bundle();
        extras.putString(KEY_TEXT_TITLE, title);
        extras.putString(KEY_TEXT_CONTENT, content);
        extras.putInt(KEY_TEXT_TITLE_LIMIT, titleLimit);
        extras.putInt(KEY_TEXT_CONTENT_LIMIT, contentLimit);
        intent.putExtras(extras);
        return intent;
    }

    private LettersEdittextFragment fragment;

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        fragment = (LettersEdittextFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // A fragment restored after recreation is reused; only when none is found is a new one
        // built from this intent's extras and added.
        if(fragment == null) {
            fragment = LettersEdittextFragment.newInstance(getIntent().getExtras());
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        setToolbarLeftStr(R.string.back);
        setToolbarLeft(R.mipmap.ic_back);
        setToolbarRightStr(R.string.complete);
        // Unlike LettersEditActivity, this handler does not close the keyboard before complete()
        // finishes the activity.
        setToolbarRightOnClick(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(fragment != null) {
                    fragment.complete();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The fragment always returns false here, so the default back handling runs.
        if(fragment != null && fragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
