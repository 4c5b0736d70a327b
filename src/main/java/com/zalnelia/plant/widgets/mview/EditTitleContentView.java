/*
 * Inflates view_edit_title_content into a vertical layout and exposes the title and content boxes
 * as plain strings. Each limit setter replaces the box's filters with a single LengthFilter and
 * then sets the current text again, so the limit works whether it is set before or after the text.
 */
package com.zalnelia.plant.widgets.mview;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalnelia.plant.R;

/**
 * A title box above a content box, each with its own length limit.
 */
public class EditTitleContentView extends LinearLayout {

    private EditText etTitle;
    private EditText etContent;

    public EditTitleContentView(Context context) {
        super(context);
        initView(context);
    }

    public EditTitleContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EditTitleContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_edit_title_content, this);
        etTitle = (EditText) findViewById(R.id.et_title);
        etContent = (EditText) findViewById(R.id.et_content);
    }

    public void setEtTitle(String title) {
        etTitle.setText(title);
    }

    public void setEtContent(String content) {
        etContent.setText(content);
    }

    /**
     * Longer text already in the box is cut to the limit.
     */
    public void setEcvTitleLimit(int limit) {
        // This replaces every filter on the box, including any set in the layout, with only the
        // length limit.
        etTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
        // A filter acts only on incoming text, so the text is set again to pass it through; 30
        // characters under a limit of 20 keep the first 20.
        etTitle.setText(etTitle.getText());
    }

    public void setEcvContentLimit(int limit) {
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
        // The same for the content box: the old text passes through the new limit and is cut to
        // it.
        etContent.setText(etContent.getText());
    }

    public String getTitle() {
        // Returns a plain String copy without the editor's spans.
        return etTitle.getText().toString();
    }

    public String getContent() {
        return etContent.getText().toString();
    }
}
