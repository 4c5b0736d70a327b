/*
 * Connects the order coupon fragment to its layout. It fills the empty view and the
 * pull-to-refresh list fields, and routes clicks on the input coupon view to showInputCoupon.
 * unbind clears the fields, removes the click listener, and may run only once.
 */
package com.zalnelia.plant.ui.me.coupon;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

public class MeCouponFromOrderFragment_ViewBinding implements Unbinder {
  private MeCouponFromOrderFragment target;

  private View inputCouponView;

  public MeCouponFromOrderFragment_ViewBinding(final MeCouponFromOrderFragment target,
      View source) {
    this.target = target;

    target.vEmpty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'vEmpty'", EmptyBaseView.class);
    target.pullRefreshRecycler = Utils.findRequiredViewAsType(source, R.id.pull_refresh_recycler, "field 'pullRefreshRecycler'", PullToRefreshRecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.tv_input_coupon, "method 'showInputCoupon'");
    inputCouponView = view;
    // DebouncingOnClickListener ignores a click that comes right after the previous one, so a
    // quick double tap opens a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInputCoupon();
      }
    });
  }

  @Override
  public void unbind() {
    MeCouponFromOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEmpty = null;
    target.pullRefreshRecycler = null;

    // The listener is removed so the view no longer keeps a reference back to the fragment after
    // unbinding.
    inputCouponView.setOnClickListener(null);
    inputCouponView = null;
  }
}
