/*
 * Draws one row of a delivery tracking list: an icon, the event time and the event description.
 * Each constructor inflates the row layout into this LinearLayout and binds its child views.
 * bindData then fills the row from one ShoppingDeliveryEvent. The first flag must be set before
 * bindData, because it is read only there, and setting it later does not repaint the row.
 */
package com.zalnelia.plant.ui.shoppingmall.logistics;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.plant.R;
import com.zalnelia.plant.data.shopping.ShoppingDeliveryEvent;
import com.utils.DateTimeUtils;

public class LogisticsItemView extends LinearLayout {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_infor)
    TextView tvInfor;

    /**
     * Marks the newest event row, which gets the highlighted icon and colors.
     */
    private boolean first;

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public LogisticsItemView(Context context) {
        super(context);
        setupView(context);
    }

    public LogisticsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public LogisticsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }


    private void setupView(Context context) {
        // Passing this as root attaches the layout's children directly to this view, so the
        // binding below can find them.
        inflate(context, R.layout.shopping_logistics_item_view, this);
        setOrientation(HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.white));
        // Must follow inflate, since the binding looks up the child views inside this view.
        ButterKnife.bind(this, this);
    }

    public void bindData(ShoppingDeliveryEvent data) {
        // Shows the time to the minute, as year-month-day then hours and minutes.
        tvTime.setText(DateTimeUtils.format(data.getEventTime(), "yyyy-MM-dd HH:mm"));

        tvInfor.setText(data.getEventDesc());

        // Only the true case changes anything; when first is false, the icon and colors stay as
        // the layout defines them.
        if (first) {
            ivIcon.setImageResource(R.mipmap.shopping_logistics_circle_new);
            tvTime.setTextColor(getResources().getColor(R.color.textcolor_theme));
            tvInfor.setTextColor(getResources().getColor(R.color.textcolor_theme));
        }
    }
}
