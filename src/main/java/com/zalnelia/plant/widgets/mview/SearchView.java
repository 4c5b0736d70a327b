/*
 * Search bar compound view. It inflates view_search into itself, reads two optional XML attributes
 * for cancel visibility and hint text, and binds its children with ButterKnife. It then exposes
 * small setters for the text, hint, icon and cancel action.
 */
package com.zalnelia.plant.widgets.mview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.plant.R;

public class SearchView extends LinearLayout {

    /**
     * Assigned by ButterKnife.bind in initView; the views are null before that call.
     */
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    public SearchView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.view_search, this);
        // Defaults for a view built in code without attributes: cancel hidden, keyword hint.
        boolean isLeft = false;
        int hint = R.string.find_search_keyword;
        if (null != attrs) {
            TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SearchView, defStyleAttr, 0);
            try {
                // indices within R.styleable.SearchView: cancel visibility flag and hint resource
                isLeft = array.getBoolean(17, true);
                hint = array.getResourceId(18, R.string.find_search_keyword);
            } finally {
                // Recycled in finally so the TypedArray is returned even if reading throws.
                array.recycle();
            }
        }
        setOrientation(LinearLayout.HORIZONTAL);
        // Must follow inflate, since the fields are looked up among the inflated children, and the
        // two lines below use them.
        ButterKnife.bind(this, this);
        cancel.setVisibility(isLeft ? VISIBLE : GONE);
        etContent.setHint(hint);
    }

    public void setCancelTextVis(int visibility)
    {
        cancel.setVisibility(visibility);
    }

    public void setSearchContent(String content) {
        // Null is ignored, leaving the current text in place.
        if (null == content) return;
        etContent.setText(content);
        // Puts the cursor after the last character; for "rose" that is index 4.
        etContent.setSelection(content.length());
    }

    public EditText getEtContent() {
        return etContent;
    }

    public void setSearchHint(String hint)
    {
        etContent.setHint(hint);
    }

    public void addCancelListener(View.OnClickListener listener) {
        if (null != listener)
            cancel.setOnClickListener(listener);
    }

    public void setIcon(int res) {
        ivIcon.setImageResource(res);
    }
}
