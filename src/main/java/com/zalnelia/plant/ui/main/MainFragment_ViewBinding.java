/*
 * Binds MainFragment's view fields to views in its inflated layout and sends clicks on the add
 * button to addButton through a debouncing listener. unbind clears those fields and the listener,
 * and may run only once.
 */
package com.zalnelia.plant.ui.main;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bin.tabbarview.TabBarView;
import com.zalnelia.plant.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View addButtonView;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.viewContent = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'viewContent'", FrameLayout.class);
    target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.view_tabbar, "field 'viewPagerTab'", TabBarView.class);
    view = Utils.findRequiredView(source, R.id.add_bt, "method 'addButton'");
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addButton(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewContent = null;
    target.viewPagerTab = null;

    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
