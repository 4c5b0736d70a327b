/*
 * Generated ButterKnife binding that finds pull_refresh_recycler in the fragment's root view,
 * stores it in pullRefreshRecycler and clears it on unbind. Because target is nulled on the first
 * unbind, a second call throws IllegalStateException.
 */
package com.zalnelia.plant.ui.home.friend;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

public class HomeFriendFragment_ViewBinding implements Unbinder {
  private HomeFriendFragment target;

  public HomeFriendFragment_ViewBinding(HomeFriendFragment target, View source) {
    this.target = target;

    // The fragment's layout must contain this id as a PullToRefreshRecyclerView, or the binding
    // fails here.
    target.pullRefreshRecycler = Utils.findRequiredViewAsType(source, R.id.pull_refresh_recycler, "field 'pullRefreshRecycler'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeFriendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshRecycler = null;
  }
}
