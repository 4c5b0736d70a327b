/*
 * Looks up the fragment's empty view and pull-to-refresh list in the inflated layout by id and
 * assigns them to its fields, casting each one to the field type. unbind sets both fields back to
 * null.
 */
package com.zalnelia.plant.ui.me.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

public class ShoppingMallMyOrderFragment_ViewBinding implements Unbinder {
  private ShoppingMallMyOrderFragment target;

  public ShoppingMallMyOrderFragment_ViewBinding(ShoppingMallMyOrderFragment target, View source) {
    this.target = target;

    target.vEmpty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'vEmpty'", EmptyBaseView.class);
    target.pullRefreshRecycler = Utils.findRequiredViewAsType(source, R.id.pull_refresh_recycler, "field 'pullRefreshRecycler'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ShoppingMallMyOrderFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEmpty = null;
    target.pullRefreshRecycler = null;
  }
}
