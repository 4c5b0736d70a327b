/*
 * Assigns the fragment's list, empty view and progress wheel from the inflated layout, and sends
 * clicks on the empty view to onEmptyClick. The empty view is also kept in its own field, so
 * unbind can remove that click listener after the target's fields are cleared.
 */
package com.zalnelia.plant.ui.home.choiceness;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.pnikosis.materialishprogress.ProgressWheel;

public class HomeChoicenessFragment_ViewBinding implements Unbinder {
  private HomeChoicenessFragment target;

  private View emptyView;

  public HomeChoicenessFragment_ViewBinding(final HomeChoicenessFragment target, View source) {
    this.target = target;

    target.pullRefreshRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_choiceness, "field 'pullRefreshRecycler'", PullToRefreshRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.v_empty, "field 'vEmpty' and method 'onEmptyClick'");
    target.vEmpty = view;
    emptyView = view;
    // The debouncing listener drops rapid repeat taps, so a burst of taps on the empty view starts
    // one reload instead of several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmptyClick();
      }
    });
    target.vProgress = Utils.findRequiredViewAsType(source, R.id.v_progress, "field 'vProgress'", ProgressWheel.class);
  }

  @Override
  public void unbind() {
    HomeChoicenessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshRecycler = null;
    target.vEmpty = null;
    target.vProgress = null;

    // Removing the listener drops the anonymous listener's reference to the fragment after
    // unbinding.
    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
