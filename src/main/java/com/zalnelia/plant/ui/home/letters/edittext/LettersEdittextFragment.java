/*
 * Fills an EditTitleContentView from the arguments LettersEdittextActivity passes, and returns its
 * title and content through complete(), which the activity's toolbar calls to set the result and
 * finish.
 */
package com.zalnelia.plant.ui.home.letters.edittext;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.widgets.mview.EditTitleContentView;

public class LettersEdittextFragment extends BaseFragment {

    @Override
    public int getLayoutID() {
        return R.layout.find_letters_edittext_frag;
    }

    public static LettersEdittextFragment newInstance(Bundle bundle) {
        LettersEdittextFragment fragment = new LettersEdittextFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.et_title_content)
    EditTitleContentView etTitleContent;

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // A missing or null string argument becomes "", so the view is never given null text.
        String title = getArguments().getString(LettersEdittextActivity.KEY_TEXT_TITLE, "");
        String content = getArguments().getString(LettersEdittextActivity.KEY_TEXT_CONTENT, "");

        // Limits fall back to 5 and 200 only when the arguments lack these keys; the activity's
        // startActivity always supplies both, so the caller's values are used there.
        int title_limit = getArguments().getInt(LettersEdittextActivity.KEY_TEXT_TITLE_LIMIT, 5);
        int content_limit = getArguments().getInt(LettersEdittextActivity.KEY_TEXT_CONTENT_LIMIT, 200);

        etTitleContent.setEtTitle(title);
        etTitleContent.setEtContent(content);
        etTitleContent.setEcvTitleLimit(title_limit);
        etTitleContent.setEcvContentLimit(content_limit);
    }

    /**
     * Only title and content go back; the limits are not returned to the caller.
     */
    public void complete() {
        Intent intent = new Intent();
        intent.putExtra(LettersEdittextActivity.KEY_TEXT_TITLE, etTitleContent.getTitle());
        intent.putExtra(LettersEdittextActivity.KEY_TEXT_CONTENT, etTitleContent.getContent());
        this.getActivity().setResult(LettersEdittextActivity.RESULT_TEXT, intent);
        this.getActivity().finish();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public boolean isActive() {
        return isAdded();
    }

}
