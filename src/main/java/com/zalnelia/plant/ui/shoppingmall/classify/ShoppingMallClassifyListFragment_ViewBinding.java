/*
 * Wires the category list fragment to its layout. The constructor assigns the tab strip, pager and
 * bar views, and routes clicks on the left button to the fragment's onClick. unbind clears those
 * fields and detaches the click listener. The left button's view is kept only so that unbind can
 * remove its listener.
 */
package com.zalnelia.plant.ui.shoppingmall.classify;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ShoppingMallClassifyListFragment_ViewBinding implements Unbinder {
  private ShoppingMallClassifyListFragment target;

  private View viewLeftBtn;

  public ShoppingMallClassifyListFragment_ViewBinding(
      final ShoppingMallClassifyListFragment target, View source) {
    this.target = target;

    View view;
    target.viewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewpagertab'", SmartTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'actionBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.left_btn, "method 'onClick'");
    viewLeftBtn = view;
    // The debouncing listener ignores a click that follows too closely on one already handled, so
    // a fast double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingMallClassifyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind throw instead of clearing views twice.
    this.target = null;

    target.viewpagertab = null;
    target.viewpager = null;
    target.actionBar = null;

    viewLeftBtn.setOnClickListener(null);
    viewLeftBtn = null;
  }
}
