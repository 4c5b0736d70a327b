/*
 * A white horizontal row for a message category, showing an icon, a title, a right-hand count
 * badge and a right-hand image from its own inflated layout. When the row is built from XML, the
 * title and icon come from the MessageCategoryItem styleable and are applied once in initView.
 * After that, setRightNumber controls whether the badge is shown and what it reads.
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

public class MessageCategoryItem extends LinearLayout {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;

    public TextView getTvRight() {
        return tvRight;
    }

    public void setRightNumber(int number) {
        // Zero or negative counts hide the badge. Counts above 99 replace the digits with three
        // dots, so 7 shows "7" and 150 shows the dots.
        if (number > 0) {
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(String.valueOf(number));
            if (number > 99) {
                tvRight.setText("···");
            }
        } else {
            tvRight.setVisibility(GONE);
        }
    }

    public void setTvRight(TextView tvRight) {
        this.tvRight = tvRight;
    }

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    /**
     * Holds the drawable id read from the attributes, and stays 0 when the view is built in code.
     */
    private int iconRes;

    public ImageView getIvRight() {
        return ivRight;
    }

    public void setIvRight(ImageView ivRight) {
        this.ivRight = ivRight;
    }

    public MessageCategoryItem(Context context) {
        super(context);
        initView(context);
    }

    public MessageCategoryItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageCategoryItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MessageCategoryItem);
            try {
                title = ta.getString(0);
                // When the second attribute is absent, pic_icon is used instead.
                iconRes = ta.getResourceId(1, R.drawable.pic_icon);
            } finally {
                ta.recycle();
            }
        }
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.message_category_item, this);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.white));
        setOrientation(HORIZONTAL);
        ButterKnife.bind(this, this);
        tvTitle.setText(title);
        // This is applied after binding, so ivIcon is already set.
        ivIcon.setImageResource(iconRes);

    }

    public void setRightText(String rightText) {
        tvRight.setText(rightText);
    }

    public String getRightStr() {
        return tvRight.getText().toString();
    }

    public void setVisState(int visState) {
        ivRight.setVisibility(visState);
    }
}
