/*
 * Shows one EditText whose length limit depends on the edit type, and keeps a character counter
 * and the current text in step through setContent. On complete it hands the type and the last text
 * to the presenter and closes the host activity. The presenter must be set through
 * EditCharPresenter's constructor before onResume, because onResume calls start on it.
 */
package com.zalnelia.plant.ui.takephoto.edit;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnTextChanged;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.facebook.common.internal.Preconditions;

public class EditCharFragment extends BaseFragment implements EditCharContract.View {

    private EditCharContract.Presenter presenter;

    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.et_content)
    EditText edContent;

    @BindString(R.string.edit_content_limit)
    String format;

    /**
     * eventType and content come from the arguments, and content is replaced on every text change.
     */
    private int eventType;
    private String content;
    private int maxLength;

    public static EditCharFragment newInstance(Bundle bundle) {
        EditCharFragment fragment = new EditCharFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        eventType = getArguments().getInt(EditCharActivity.KEY_EVENT_TYPE);
        content = getArguments().getString(EditCharActivity.KEY_VALUE);

        // Title edits allow 15 characters and image descriptions allow 200. For example, a type of
        // EVENTBUS_TITLE (2) gives a LengthFilter of 15 and a counter formatted with 15 as its
        // limit.
        if (eventType == EditImageActivity.EVENTBUS_TITLE) {
            maxLength = 15;
            edContent.setHint(R.string.edit_title_hint);
        } else if (eventType == EditImageActivity.EVENTBUS_IMAGE) {
            maxLength = 200;
            edContent.setHint(R.string.edit_image_hint);
        }

        // The filter is installed before setText, so the starting text is also clipped to
        // maxLength.
        edContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        edContent.setText(content);
        // Places the cursor after the last character of the starting text.
        edContent.setSelection(content.length());

        tvCount.setText(String.format(format, 0, maxLength));
    }

    @Override
    public void setPresenter(EditCharContract.Presenter presenter) {
        // checkNotNull throws on a null presenter.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    /**
     * Bound to the EditText's after-text-changed callback, so it runs on every edit, including the
     * text set in EInit.
     */
    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    @Override
    public void setContent(Editable s) {
        content = s.toString();
        tvCount.setText(String.format(format, content.length(), maxLength));
    }

    @Override
    public void complete() {
        // Posts the last text seen by setContent, even when it is empty; a blank value clears
        // the field.
        presenter.complete(eventType,content);
        getActivity().finish();
    }


    @Override
    public boolean isActive() {
        // Reports whether the fragment is currently attached to its activity.
        return isAdded();
    }

    @Override
    public int getLayoutID() {
        return R.layout.takephoto_editchar_frag;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
