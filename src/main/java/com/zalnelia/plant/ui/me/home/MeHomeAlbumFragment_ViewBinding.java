/*
 * Assigns MeHomeAlbumFragment's pullRefreshRecycler and vEmpty from the inflated layout by id, and
 * clears them again on unbind. A view that is missing or of the wrong type fails when binding, and
 * a second unbind throws IllegalStateException.
 */
package com.zalnelia.plant.ui.me.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

public class MeHomeAlbumFragment_ViewBinding implements Unbinder {
  private MeHomeAlbumFragment target;

  public MeHomeAlbumFragment_ViewBinding(MeHomeAlbumFragment target, View source) {
    this.target = target;

    target.pullRefreshRecycler = Utils.findRequiredViewAsType(source, R.id.pull_refresh_recycler, "field 'pullRefreshRecycler'", PullToRefreshRecyclerView.class);
    target.vEmpty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'vEmpty'", EmptyBaseView.class);
  }

  @Override
  public void unbind() {
    MeHomeAlbumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.pullRefreshRecycler = null;
    target.vEmpty = null;
  }
}
