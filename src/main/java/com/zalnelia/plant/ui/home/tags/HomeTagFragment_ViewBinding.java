/*
 * Finds the list and the empty view of a home tag page in the inflated layout and stores them on
 * the fragment's fields. A single unbind call clears them.
 */
package com.zalnelia.plant.ui.home.tags;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

/**
 * Binds the list and the empty view of one home tag page.
 */
public class HomeTagFragment_ViewBinding implements Unbinder {
  private HomeTagFragment target;

  public HomeTagFragment_ViewBinding(HomeTagFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these ids fails here, at bind time.
    target.pullRefreshRecycler = Utils.findRequiredViewAsType(source, R.id.pull_refresh_recycler, "field 'pullRefreshRecycler'", PullToRefreshRecyclerView.class);
    target.vEmpty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'vEmpty'", EmptyBaseView.class);
  }

  @Override
  public void unbind() {
    HomeTagFragment target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshRecycler = null;
    target.vEmpty = null;
  }
}
