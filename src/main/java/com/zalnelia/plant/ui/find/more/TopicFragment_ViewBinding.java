/*
 * Binds the two views of TopicFragment's layout into its fields and clears them again. The
 * constructor looks each one up by id from the given root view, and unbind nulls them so the
 * fragment stops holding its views.
 */
package com.zalnelia.plant.ui.find.more;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

public class TopicFragment_ViewBinding implements Unbinder {
  private TopicFragment target;

  public TopicFragment_ViewBinding(TopicFragment target, View source) {
    this.target = target;

    target.prRecycler = Utils.findRequiredViewAsType(source, R.id.pull_refresh_recycler, "field 'prRecycler'", PullToRefreshRecyclerView.class);
    target.vEmpty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'vEmpty'", EmptyBaseView.class);
  }

  @Override
  public void unbind() {
    TopicFragment target = this.target;
    // A second unbind call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prRecycler = null;
    target.vEmpty = null;
  }
}
