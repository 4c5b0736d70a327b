/*
 * A white horizontal row that inflates its own layout, with a title text, a right-hand text and a
 * right-hand image. When the row is built from XML, the title comes from the first attribute of
 * the MeSettingItem styleable and is shown once during setup. The other methods read or change the
 * right-hand views after construction.
 */
package com.zalnelia.plant.ui.me.main;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.plant.R;

public class MeSettingsItem extends LinearLayout {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    public String getTitle() {
        return title;
    }

    /**
     * This only stores the value. The visible text is set once in initView, so a later call does
     * not change what is shown.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    private String title;

    public TextView getTvRight() {
        return tvRight;
    }

    public void setTvRight(TextView tvRight) {
        this.tvRight = tvRight;
    }

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    public ImageView getIvRight() {
        return ivRight;
    }

    public void setIvRight(ImageView ivRight) {
        this.ivRight = ivRight;
    }

    /**
     * When built in code no attributes are read, so the title stays null.
     */
    public MeSettingsItem(Context context) {
        super(context);
        initView(context);
    }

    public MeSettingsItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeSettingsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MeSettingItem);
            try {
                // Index 0 is the styleable's first attribute, and a missing attribute gives null.
                title = ta.getString(0);
            } finally {
                ta.recycle();
            }
        }
        // This runs after the attributes are read so that initView can show the title.
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.me_settings_item, this);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.white));
        setOrientation(HORIZONTAL);
        // Binding must come after inflate, because the bound ids live in the inflated layout.
        ButterKnife.bind(this, this);
        tvTitle.setText(title);
    }

    public void setRightText(String rightText) {
        tvRight.setText(rightText);
    }

    public String getRightStr() {
        return tvRight.getText().toString();
    }

    public void setVisState(int visState) {
        // Expects a View visibility constant such as VISIBLE or GONE.
        ivRight.setVisibility(visState);
    }
}
