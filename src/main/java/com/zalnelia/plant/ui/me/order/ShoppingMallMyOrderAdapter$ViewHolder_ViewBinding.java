/*
 * Binds the nine view fields of an order row's holder to views found by id in the row's root view,
 * checking each view's type, and unbind clears them all again. The adapter's holder constructor
 * runs this binding, so every field is set before row data is bound. A missing id or a view of
 * another type fails at that point rather than on first use.
 */
package com.zalnelia.plant.ui.me.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.OrderStateView;

public class ShoppingMallMyOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShoppingMallMyOrderAdapter.ViewHolder target;

  public ShoppingMallMyOrderAdapter$ViewHolder_ViewBinding(ShoppingMallMyOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvScope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'tvScope'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    // The state view must be the custom order-state view, because the adapter calls its
    // state-binding and click-listener methods.
    target.vState = Utils.findRequiredViewAsType(source, R.id.v_state, "field 'vState'", OrderStateView.class);
  }

  @Override
  public void unbind() {
    ShoppingMallMyOrderAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.tvScope = null;
    target.tvState = null;
    target.tvTotalNum = null;
    target.tvTotalPrice = null;
    target.llContainer = null;
    target.ivCheck = null;
    target.llTop = null;
    target.llRoot = null;
    target.vState = null;
  }
}
