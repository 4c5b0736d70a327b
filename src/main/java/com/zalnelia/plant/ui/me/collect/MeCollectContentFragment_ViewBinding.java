/*
 * Fills the fragment's pull-to-refresh list and empty view from its layout, requiring both ids to
 * be present with the expected types, and nulls both fields on unbind.
 */
package com.zalnelia.plant.ui.me.collect;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

public class MeCollectContentFragment_ViewBinding implements Unbinder {
  private MeCollectContentFragment target;

  public MeCollectContentFragment_ViewBinding(MeCollectContentFragment target, View source) {
    this.target = target;

    target.pullRefreshRecycler = Utils.findRequiredViewAsType(source, R.id.pull_refresh_recycler, "field 'pullRefreshRecycler'", PullToRefreshRecyclerView.class);
    target.vEmpty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'vEmpty'", EmptyBaseView.class);
  }

  @Override
  public void unbind() {
    MeCollectContentFragment target = this.target;
    // target is cleared before the fields, so any later unbind throws instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshRecycler = null;
    target.vEmpty = null;
  }
}
