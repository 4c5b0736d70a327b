/*
 * Hosts the full-screen editor for a letter's title, content and name, launched from a fragment
 * for a result. startActivity packs the three strings and a type into the intent extras. EInit
 * hands those extras to a LettersEditFragment placed in contentFrame. The toolbar's right button
 * hides the keyboard and calls the fragment's complete(), which sends the edited text back and
 * finishes. Back presses go to the fragment first and otherwise close the screen with no result
 * set.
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
import com.utils.KeyBoardUtils;

public class LettersEditActivity extends BaseActivity {

    @Override
    public int getLayoutID() {
        return R.layout.activity_letters_edit;
    }

    /**
     * Extra keys shared with LettersEditFragment, which reads all four from its arguments and
     * writes title, content and name back into the result intent.
     */
    public static final String KEY_TEXT_TITLE = "key.text.title";
    public static final String KEY_TEXT_CONTENT = "key.text.content";
    public static final String KEY_TEXT_NAME = "key.text.name";
    public static final String KEY_TEXT_TYPE = "key.text.type";

    /**
     * Passed as the request code to startActivityForResult and also set as the result code by the
     * fragment's complete(), so the caller sees 1 for both.
     */
    public static final int RESULT_TEXT = 1;

    public static void startActivity(Fragment fragment, String title, String content, String name, int type){
        Intent intent = createIntent(fragment.getContext(), title, content, name, type);
        fragment.startActivityForResult(intent, RESULT_TEXT);
    }

    /**
     * Each value goes into the bundle even when null or zero; the fragment's reads replace a
     * missing or null string with "".
     */
    private static Intent createIntent(Context context, String title, String content, String name, int type){
        Intent intent = new Intent(context, LettersEditActivity.class);
        Bundle extras = new Bundle();
        extras.putString(KEY_TEXT_TITLE, title);
        extras.putString(KEY_TEXT_CONTENT, content);
        extras.putString(KEY_TEXT_NAME, name);
        extras.putInt(KEY_TEXT_TYPE, type);
        intent.putExtras(extras);
        return intent;
    }

    private LettersEditFragment fragment;

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        fragment = (LettersEditFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // After recreation the fragment manager has already restored the fragment, so only a null
        // lookup creates and adds a new one; adding it every time would stack a second copy in
        // contentFrame.
        if(fragment == null) {
            fragment = LettersEditFragment.newInstance(getIntent().getExtras());
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        setToolbarLeftStr(R.string.back);
        setToolbarLeft(R.mipmap.ic_back);
        setToolbarRightStr(R.string.complete);
        setToolbarIntermediateStr(getString(R.string.word_edit));
        setToolbarRightOnClick(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The keyboard is closed before complete() because complete() finishes the
                // activity at once.
                if(fragment != null) {
                    KeyBoardUtils.closeKeyboard(LettersEditActivity.this);
                    fragment.complete();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The fragment's onBackPressed returns false, so the default handling runs and finishes
        // without setResult, which the caller receives as a cancel.
        if(fragment != null && fragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
