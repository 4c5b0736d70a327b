/*
 * Finds the pull-to-refresh list and the empty-state view in a LettersPageFragment layout and
 * stores them in its fields, throwing if either id is missing or has another type. unbind clears
 * both fields and throws if it is called a second time.
 */
package com.zalnelia.plant.ui.home.letters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

public class LettersPageFragment_ViewBinding implements Unbinder {
  private LettersPageFragment target;

  public LettersPageFragment_ViewBinding(LettersPageFragment target, View source) {
    this.target = target;

    target.prRecycler = Utils.findRequiredViewAsType(source, R.id.pull_refresh_recycler, "field 'prRecycler'", PullToRefreshRecyclerView.class);
    target.vEmpty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'vEmpty'", EmptyBaseView.class);
  }

  @Override
  public void unbind() {
    LettersPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this prRecycler is null, which the fragment's onPullEvent checks before touching it.
    target.prRecycler = null;
    target.vEmpty = null;
  }
}
