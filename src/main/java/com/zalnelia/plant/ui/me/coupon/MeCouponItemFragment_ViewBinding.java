/*
 * Assigns the coupon list page's pull-to-refresh list and empty view from its layout, throwing if
 * either is missing or of another type. unbind nulls both fields.
 */
package com.zalnelia.plant.ui.me.coupon;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

public class MeCouponItemFragment_ViewBinding implements Unbinder {
  private MeCouponItemFragment target;

  public MeCouponItemFragment_ViewBinding(MeCouponItemFragment target, View source) {
    this.target = target;

    target.pullRefreshRecycler = Utils.findRequiredViewAsType(source, R.id.pull_refresh_recycler, "field 'pullRefreshRecycler'", PullToRefreshRecyclerView.class);
    target.vEmpty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'vEmpty'", EmptyBaseView.class);
  }

  @Override
  public void unbind() {
    MeCouponItemFragment target = this.target;
    // target is nulled before the fields, so a repeated unbind hits the check above and throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshRecycler = null;
    target.vEmpty = null;
  }
}
