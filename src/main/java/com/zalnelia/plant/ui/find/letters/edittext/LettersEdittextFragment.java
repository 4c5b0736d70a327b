/*
 * Shows an EditTitleContentView filled in from the fragment's arguments. On complete, it returns
 * the edited title and content as the activity's result and finishes the activity. It depends on
 * arguments supplied through newInstance.
 */
package com.zalnelia.plant.ui.find.letters.edittext;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.widgets.mview.EditTitleContentView;

public class LettersEdittextFragment extends BaseFragment {

    @BindView(R.id.et_title_content)
    EditTitleContentView etTitleContent;

    public static LettersEdittextFragment newInstance(Bundle bundle) {

        LettersEdittextFragment fragment = new LettersEdittextFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        // Absent keys fall back to empty text, a title limit of 5 and a content limit of 200.
        // These match the values LettersMakeOneFragment passes.
        String title = getArguments().getString(LettersEdittextActivity.KEY_TEXT_TITLE, "");
        String content = getArguments().getString(LettersEdittextActivity.KEY_TEXT_CONTENT, "");
        int titleLimit = getArguments().getInt(LettersEdittextActivity.KEY_TEXT_TITLE_LIMIT, 5);
        int contentLimit = getArguments().getInt(LettersEdittextActivity.KEY_TEXT_CONTENT_LIMIT, 200);

        etTitleContent.setEtTitle(title);
        etTitleContent.setEtContent(content);
        etTitleContent.setEcvTitleLimit(titleLimit);
        etTitleContent.setEcvContentLimit(contentLimit);

    }

    @Override
    public int getLayoutID() {
        return R.layout.find_letters_edittext_frag;
    }

    /**
     * Returning false leaves back handling to the activity, so edits made here are discarded.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * The request keys KEY_TEXT_TITLE and KEY_TEXT_CONTENT are reused as the result keys. The
     * caller reads them back under the same names when the result code equals RESULT_TEXT.
     */
    public void complete() {

        Intent intent = new Intent();
        intent.putExtra(LettersEdittextActivity.KEY_TEXT_TITLE, etTitleContent.getTitle());
        intent.putExtra(LettersEdittextActivity.KEY_TEXT_CONTENT, etTitleContent.getContent());
        getActivity().setResult(LettersEdittextActivity.RESULT_TEXT, intent);

        getActivity().finish();
    }

    public boolean isActive() {
        return isAdded();
    }
}
