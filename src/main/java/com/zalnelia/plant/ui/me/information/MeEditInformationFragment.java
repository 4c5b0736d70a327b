/*
 * Shows one EditText with a live counter label and keeps its current text for the host activity to
 * read. The limit is 20 characters, or 10 when the CODE argument is REQUEST_NAME. An input filter
 * enforces the limit, and the counter format string receives the current length and the limit.
 * Create it through newInstance so the arguments exist before EInit reads them.
 */
package com.zalnelia.plant.ui.me.information;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;

public class MeEditInformationFragment extends BaseFragment {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * Limit applied to the field; EInit replaces it with nickMaxLength for the name editor.
     */
    private int maxLength = 20;
    private int nickMaxLength = 10;
    private String editContent;

    @Override
    public int getLayoutID() {
        return R.layout.me_edit_information_frag;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        String content = getResources().getString(R.string.edit_content_limit);
        // The arguments must come from newInstance, because getArguments() returns null otherwise.
        if (getArguments().getInt(MeInformationActivity.CODE) == MeInformationActivity.REQUEST_NAME)  maxLength = nickMaxLength;
        // The filter is installed before setText, so a prefilled value longer than the limit is
        // cut. For example, a 15-character nickname shows only its first 10 characters.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // The counter starts at 0. The setText below fires the bound watcher, which rewrites the
        // counter with the real length.
        tvCount.setText(String.format(content,0,maxLength));
        etContent.setText(getArguments().getString(MeInformationActivity.VALUE));
        setupEditorAction();
    }
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void setContent(Editable editable) {
        String content = getResources().getString(R.string.edit_content_limit);
        editContent = editable.toString();
        tvCount.setText(String.format(content, editContent.length(), maxLength));
    }
    /**
     * Editor actions that carry no key event, such as an IME action button, return false and get
     * the default handling.
     */
    private void setupEditorAction() {
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Swallow the Enter key so no line break is inserted
                if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Returns the latest text seen by the watcher, or null if the watcher has not run yet.
     */
    public String getEditContent() {
        return editContent;
    }

    /**
     * Changes only the stored string, not the EditText, and the next text change overwrites it.
     */
    public void setEditContent(String editContent) {
        this.editContent = editContent;
    }

    public static MeEditInformationFragment newInstance(String value,int code) {
        MeEditInformationFragment fragment = new MeEditInformationFragment();
        Bundle args = new Bundle();
        args.putString(MeInformationActivity.VALUE, value);
        args.putInt(MeInformationActivity.CODE, code);
        fragment.setArguments(args);
        return fragment;
    }

}
