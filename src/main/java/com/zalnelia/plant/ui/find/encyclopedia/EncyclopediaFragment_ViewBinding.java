/*
 * Looks up the list and the empty view in the fragment's root view and assigns them to its fields;
 * unbind clears them, and a second unbind throws IllegalStateException.
 */
package com.zalnelia.plant.ui.find.encyclopedia;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

public class EncyclopediaFragment_ViewBinding implements Unbinder {
  private EncyclopediaFragment target;

  public EncyclopediaFragment_ViewBinding(EncyclopediaFragment target, View source) {
    this.target = target;

    target.rvEncyclopedia = Utils.findRequiredViewAsType(source, R.id.rv_encyclopedia, "field 'rvEncyclopedia'", PullToRefreshRecyclerView.class);
    // vEmpty needs no cast because its field is a plain View.
    target.vEmpty = Utils.findRequiredView(source, R.id.v_empty, "field 'vEmpty'");
  }

  @Override
  public void unbind() {
    EncyclopediaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEncyclopedia = null;
    target.vEmpty = null;
  }
}
