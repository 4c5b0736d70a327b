/*
 * Connects the order fragment's annotated fields to its layout. The constructor looks up each view
 * by id in source, casts it to the field's type and assigns it, then loads the format strings from
 * resources. Only the copy icon gets a click handler, which forwards to onOnClickCopy. unbind
 * reverses the view part: it drops the target, nulls each view field and removes the copy
 * listener, and a second unbind throws.
 */
package com.zalnelia.plant.ui.shoppingmall.order;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.OrderStateView;

public class ShoppingMallOrderFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings were already cleared.
   */
  private ShoppingMallOrderFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View ivCopyView;

  public ShoppingMallOrderFragment_ViewBinding(final ShoppingMallOrderFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is missing or the
    // view has another type.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvDeliveryText = Utils.findRequiredViewAsType(source, R.id.tv_delivery_text, "field 'tvDeliveryText'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
    target.tvGoodTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_total_price, "field 'tvGoodTotalPrice'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvFavorable = Utils.findRequiredViewAsType(source, R.id.tv_favorable, "field 'tvFavorable'", TextView.class);
    target.tvRealPay = Utils.findRequiredViewAsType(source, R.id.tv_real_pay, "field 'tvRealPay'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    // The copy icon is found once and serves both the ivCopy field and the onOnClickCopy click
    // binding.
    view = Utils.findRequiredView(source, R.id.iv_copy, "field 'ivCopy' and method 'onOnClickCopy'");
    //设置复制订单号
    target.ivCopy = Utils.castView(view, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    ivCopyView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a double tap copies only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOnClickCopy();
      }
    });
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    target.llGift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'llGift'", LinearLayout.class);
    target.tvLeaveMessage = Utils.findRequiredViewAsType(source, R.id.tv_leave_message, "field 'tvLeaveMessage'", TextView.class);
    target.vState = Utils.findRequiredViewAsType(source, R.id.v_state, "field 'vState'", OrderStateView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);

    // The strings come from the resources of the view's own context; unbind leaves them in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.formatName = res.getString(R.string.address_item_name);
    target.formatAddress = res.getString(R.string.address_item_details);
    target.formatPrice = res.getString(R.string.shopping_rmb_symbol);
    target.formatSubtractPrice = res.getString(R.string.shopping_rmb_symbol_subtract);
    target.formatOrderNumber = res.getString(R.string.shopping_order_number);
    target.formatCreateTime = res.getString(R.string.shopping_create_time);
    target.formatNum = res.getString(R.string.shopping_num_symbol);
    target.formatLeaveName = res.getString(R.string.shopping_leave_name);
    target.noLeaveName = res.getString(R.string.shopping_no_leave_name);
    target.deliveryTime = res.getString(R.string.delivery_time);
    target.formatLeaveMessage = res.getString(R.string.shopping_leave_message);
  }

  @Override
  public void unbind() {
    ShoppingMallOrderFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvMessage = null;
    target.tvDeliveryText = null;
    target.tvDeliveryTime = null;
    target.tvGift = null;
    target.tvGoodTotalPrice = null;
    target.tvFreight = null;
    target.tvFavorable = null;
    target.tvRealPay = null;
    target.tvOrderNumber = null;
    target.ivCopy = null;
    target.tvCreateTime = null;
    target.llContainer = null;
    target.llMessage = null;
    target.llGift = null;
    target.tvLeaveMessage = null;
    target.vState = null;
    target.ivMore = null;

    // Removing the listener stops the icon from keeping a reference to the fragment after
    // unbinding.
    ivCopyView.setOnClickListener(null);
    ivCopyView = null;
  }
}
