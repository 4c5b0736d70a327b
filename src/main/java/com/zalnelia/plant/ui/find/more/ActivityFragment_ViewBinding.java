/*
 * Finds the pull-to-refresh recycler and the empty placeholder in the fragment's root view and
 * assigns them to the fragment's fields. It throws an exception if either view is missing or has a
 * different type. unbind nulls both fields and throws if it is called a second time.
 */
package com.zalnelia.plant.ui.find.more;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

public class ActivityFragment_ViewBinding implements Unbinder {
  private ActivityFragment target;

  public ActivityFragment_ViewBinding(ActivityFragment target, View source) {
    this.target = target;

    target.prRecycler = Utils.findRequiredViewAsType(source, R.id.pull_refresh_recycler, "field 'prRecycler'", PullToRefreshRecyclerView.class);
    target.vEmpty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'vEmpty'", EmptyBaseView.class);
  }

  @Override
  public void unbind() {
    ActivityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prRecycler = null;
    target.vEmpty = null;
  }
}
