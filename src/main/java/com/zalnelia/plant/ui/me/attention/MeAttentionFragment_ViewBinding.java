/*
 * Assigns the fragment's list and empty views from the inflated layout by id; unbind nulls both
 * fields and treats a second call as an error.
 */
package com.zalnelia.plant.ui.me.attention;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

public class MeAttentionFragment_ViewBinding implements Unbinder {
  private MeAttentionFragment target;

  public MeAttentionFragment_ViewBinding(MeAttentionFragment target, View source) {
    this.target = target;

    target.pullRefreshRecycler = Utils.findRequiredViewAsType(source, R.id.pull_refresh_recycler, "field 'pullRefreshRecycler'", PullToRefreshRecyclerView.class);
    target.vEmpty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'vEmpty'", EmptyBaseView.class);
  }

  @Override
  public void unbind() {
    MeAttentionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshRecycler = null;
    target.vEmpty = null;
  }
}
