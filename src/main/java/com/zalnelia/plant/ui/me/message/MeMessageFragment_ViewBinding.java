/*
 * Binds the message fragment's refresh recycler and empty view by id, and nulls them on unbind.
 * The fields must be set before EInit uses pullRefreshRecycler, and a second unbind is rejected.
 */
package com.zalnelia.plant.ui.me.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

public class MeMessageFragment_ViewBinding implements Unbinder {
  private MeMessageFragment target;

  public MeMessageFragment_ViewBinding(MeMessageFragment target, View source) {
    this.target = target;

    target.pullRefreshRecycler = Utils.findRequiredViewAsType(source, R.id.pull_refresh_recycler, "field 'pullRefreshRecycler'", PullToRefreshRecyclerView.class);
    target.vEmpty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'vEmpty'", EmptyBaseView.class);
  }

  @Override
  public void unbind() {
    MeMessageFragment target = this.target;
    // Guards against double unbind, which would otherwise null the fields of an already released
    // fragment a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshRecycler = null;
    target.vEmpty = null;
  }
}
