/*
 * Binds the fragment's list and empty view by id, and routes clicks on the empty view to
 * onEmptyClick through ButterKnife's debouncing listener, which ignores clicks that follow one
 * another too closely. Unbind clears both fields and that listener, and may run only once.
 */
package com.zalnelia.plant.ui.home.attention;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

public class HomeAttentionFragment_ViewBinding implements Unbinder {
  private HomeAttentionFragment target;

  /**
   * Kept separately so unbind can still remove the click listener after the fragment's own field
   * has been nulled.
   */
  private View emptyView;

  public HomeAttentionFragment_ViewBinding(final HomeAttentionFragment target, View source) {
    this.target = target;

    target.pullRefreshRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_attention, "field 'pullRefreshRecycler'", PullToRefreshRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.v_empty, "field 'vEmpty' and method 'onEmptyClick'");
    target.vEmpty = view;
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmptyClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeAttentionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshRecycler = null;
    target.vEmpty = null;

    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
