/*
 * ButterKnife binding for MeCollectGoodFragment: the constructor finds the pull-to-refresh list
 * and the empty view by id and assigns them to the fragment's fields, and unbind sets both back to
 * null. A second unbind throws IllegalStateException.
 */
package com.zalnelia.plant.ui.me.collect;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

/**
 * MeCollectGoodFragment_ViewBinding
 * bindview
 */

public class MeCollectGoodFragment_ViewBinding implements Unbinder {
  private MeCollectGoodFragment target;

  public MeCollectGoodFragment_ViewBinding(MeCollectGoodFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not of the expected type.
    target.pullRefreshRecycler = Utils.findRequiredViewAsType(source, R.id.pull_refresh_recycler, "field 'pullRefreshRecycler'", PullToRefreshRecyclerView.class);
    target.vEmpty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'vEmpty'", EmptyBaseView.class);
  }

  @Override
  public void unbind() {
    MeCollectGoodFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.pullRefreshRecycler = null;
    target.vEmpty = null;
  }
}
