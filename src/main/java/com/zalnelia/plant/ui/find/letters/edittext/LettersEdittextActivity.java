/*
 * Hosts a screen for editing a title and a content text. A calling fragment starts it for a result
 * and passes the initial text and the length limits as intent extras. Those extras become the
 * arguments of the fragment placed in contentFrame. The toolbar's right button asks that fragment
 * to send the edited text back and close the screen.
 */
package com.zalnelia.plant.ui.find.letters.edittext;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

public class LettersEdittextActivity extends BaseActivity {

    public static final String KEY_TEXT_TITLE = "key.text.title";
    public static final String KEY_TEXT_CONTENT = "key.text.content";
    public static final String KEY_TEXT_TITLE_LIMIT = "key.text.title.limit";
    public static final String KEY_TEXT_CONTENT_LIMIT = "key.text.content.limit";
    /**
     * Used both as the request code for startActivityForResult and as the result code set by the
     * fragment. LettersMakeOneFragment matches on it as the result code (value 1).
     */
    public static final int RESULT_TEXT = 0x01;

    private LettersEdittextFragment fragment;

    /**
     * Started from the fragment rather than the activity, so the result is delivered to that
     * fragment's onActivityResult.
     */
    public static void startActivity(Fragment fragment, String title, String content, int titleLimit, int contentLimit) {

        fragment.startActivityForResult(createIntent(fragment.getContext(), title, content, titleLimit, contentLimit), RESULT_TEXT);
    }

    private static Intent createIntent(Context context, String title, String content, int titleLimit, int contentLimit) {
        Intent intent = new Intent(context, LettersEdittextActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString(KEY_TEXT_TITLE, title);
        bundle.putString(KEY_TEXT_CONTENT, content);
        bundle.putInt(KEY_TEXT_TITLE_LIMIT, titleLimit);
        bundle.putInt(KEY_TEXT_CONTENT_LIMIT, contentLimit);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        // After recreation the FragmentManager has already restored the fragment, so it is reused
        // here. A new fragment is built from the extras only when none exists, which avoids adding
        // a second copy.
        fragment = (LettersEdittextFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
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
        setToolbarRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment != null) {
                    fragment.complete();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance to handle back. The edit fragment always returns
        // false, so the activity finishes without setting a result. The caller then sees the
        // standard cancelled code 0, which matches neither 1 nor 4 in LettersMakeOneFragment.
        if (fragment == null || !fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.find_letters_edittext_act;
    }
}
