/*
 * Binds ChildAlbumFragment's pull-to-refresh list to its field and throws if the id is missing or
 * the view has another type. unbind clears the field and throws IllegalStateException on a second
 * call.
 */
package com.zalnelia.plant.ui.find.album;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

public class ChildAlbumFragment_ViewBinding implements Unbinder {
  private ChildAlbumFragment target;

  public ChildAlbumFragment_ViewBinding(ChildAlbumFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_waterfall, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChildAlbumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
