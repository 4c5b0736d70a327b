/*
 * Assigns the fragment's pull-to-refresh list view from the inflated layout, and clears it on
 * unbind.
 */
package com.zalnelia.plant.ui.shoppingmall.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

public class ShoppingMallActivitysFragment_ViewBinding implements Unbinder {
  private ShoppingMallActivitysFragment target;

  public ShoppingMallActivitysFragment_ViewBinding(ShoppingMallActivitysFragment target,
      View source) {
    this.target = target;

    // Throws if the layout lacks pull_refresh_recycler or if that view has another type.
    target.pullRefreshRecycler = Utils.findRequiredViewAsType(source, R.id.pull_refresh_recycler, "field 'pullRefreshRecycler'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ShoppingMallActivitysFragment target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the field is null, so fragment code using pullRefreshRecycler must not run after
    // unbind.
    target.pullRefreshRecycler = null;
  }
}
