/*
 * Binds coupon items to RecyclerView rows. The enabled flag picks one of two row layouts and
 * decides whether the status text shows, and the fromOrder flag adds a check icon for picking a
 * single coupon. The value text shows a yuan amount when the amount's whole part is above zero,
 * and a discount with 折 otherwise, with a fixed-size span on the yuan sign and on the part from
 * the decimal point on. Ticking or unticking a coupon posts a CouponEvent on the default EventBus
 * and redraws every row.
 */
package com.zalnelia.plant.ui.me.coupon;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseRecyclerAdapter;
import com.zalnelia.plant.data.eventbus.CouponEvent;
import com.zalnelia.plant.data.me.MeCouponItem;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.utils.DateTimeUtils;
import com.utils.DensityUtils;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

public class MeCouponItemAdapter extends BaseRecyclerAdapter<MeCouponItem, MeCouponItemAdapter.ViewHolder> {

    /**
     * Fixed at construction. It picks the row layout and decides whether tvState is shown.
     */
    private boolean enabled;
    /**
     * 22sp converted to pixels once and reused for every AbsoluteSizeSpan.
     */
    private int textSize;
    private String useTimeLabel;
    /**
     * Set after construction. When true, each bound row shows the check icon and gets a click
     * handler.
     */
    private boolean fromOrder;

    public boolean isFromOrder() {
        return fromOrder;
    }

    public void setFromOrder(boolean fromOrder) {
        this.fromOrder = fromOrder;
    }

    public MeCouponItemAdapter(boolean enabled) {
        this.enabled = enabled;
        textSize = DensityUtils.sp2px(22);
        useTimeLabel = App.getInstance().getResources().getString(R.string.me_coupon_use_time);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(enabled ? R.layout.me_coupon_item_enable : R.layout.me_coupon_item_disable, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final MeCouponItem couponItem = getItem(position);
        final float amount = couponItem.getAmount();
        // The pattern #.0 keeps one decimal and drops a leading zero: 12.5 gives "12.5", 8 gives
        // "8.0" and 0.5 gives ".5".
        DecimalFormat df = new DecimalFormat("#.0");

        // The amount is truncated toward zero to pick the case, so an amount of 0.9 gives am 0 and
        // the discount is shown instead.
        int am = (int) amount;
        if (am > 0) {
            String strAmount = "¥" + df.format(amount);
            SpannableString spannableString = new SpannableString(strAmount);
            AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(textSize);
            // The first span covers only the yuan sign, indices 0 to 1. The second runs from the
            // decimal point to the end, so for "¥12.5" it covers ".5".
            spannableString.setSpan(absoluteSizeSpan1, 0, strAmount.indexOf("¥") + "¥".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(textSize);
            spannableString.setSpan(absoluteSizeSpan2, strAmount.indexOf("."), strAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvValue.setText(spannableString);
        } else {
            // For example, a discount of 8.5 gives "8.5折", and the span covers ".5折".
            String strAmount = df.format(couponItem.getDiscount()) + "折";
            SpannableString spannableString = new SpannableString(strAmount);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textSize);
            spannableString.setSpan(absoluteSizeSpan, strAmount.indexOf("."), strAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvValue.setText(spannableString);
        }

        if(fromOrder) {
            // checked is captured at bind time, so a click acts on the state the row was drawn
            // with.
            final boolean checked = couponItem.isCheck();
            holder.ivCheck.setVisibility(View.VISIBLE);
            if (checked) {
                holder.ivCheck.setImageResource(R.mipmap.ic_check);
            } else {
                holder.ivCheck.setImageResource(R.mipmap.ic_uncheck);
            }
            holder.ivCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Ticking first clears the flag on every item so at most one stays checked,
                    // then posts this coupon's code, amount and discount. Unticking posts the code
                    // "empty" with zero amount and discount.
                    if (!checked) {
                        for (MeCouponItem couponItem : getItems()) {
                            couponItem.setCheck(false);
                        }
                        EventBus.getDefault().post(new CouponEvent(couponItem.getCode(), "" + amount, couponItem.getDiscount() + ""));
                    } else {
                        EventBus.getDefault().post(new CouponEvent("empty","0", "0"));
                    }

                    // The flag flips after the event is posted. notifyDataSetChanged then rebinds
                    // every row, so icons cleared above show as unchecked.
                    couponItem.setCheck(!checked);
                    notifyDataSetChanged();

                }
            });
        }

        holder.tvTitle.setText(couponItem.getTitle());

        // Condition and validity share one text view: the condition, a newline, the label, then
        // the start and end dates as yyyy.MM.dd joined by a dash.
        holder.tvCondition.setText(couponItem.getCondition() + "\n"
                + useTimeLabel + ""
                + DateTimeUtils.format(couponItem.getValidStart(), "yyyy.MM.dd")
                + "-" + DateTimeUtils.format(couponItem.getValidEnd(), "yyyy.MM.dd"));
        holder.tvDescription.setText(couponItem.getDescription());

        // tvState is hidden for enabled coupons, but its text is set in both cases.
        if (enabled) {
            holder.tvState.setVisibility(View.GONE);
        } else {
            holder.tvState.setVisibility(View.VISIBLE);
        }
        holder.tvState.setText(couponItem.getStatusText());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.tv_value)
        TextView tvValue;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_condition)
        TextView tvCondition;
        @BindView(R.id.tv_description)
        TextView tvDescription;
        @BindView(R.id.tv_state)
        TextView tvState;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView through the generated holder binding, which
            // throws if a required view is missing.
            ButterKnife.bind(this, itemView);
        }
    }
}
