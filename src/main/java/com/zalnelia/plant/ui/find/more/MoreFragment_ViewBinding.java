/*
 * Binds the pager, its tab strip and the toolbar back button into MoreFragment, and routes clicks
 * on that button to onViewClicked. The button view is also kept here, so unbind can remove its
 * listener as well as null the fragment's fields.
 */
package com.zalnelia.plant.ui.find.more;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  private View toolbarLeftView;

  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.viewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewpagertab'", SmartTabLayout.class);
    // The back button is looked up once and serves both as the field value and as the click
    // source. A missing id is therefore reported with the field name and the method name together.
    View view = Utils.findRequiredView(source, R.id.toolbar_left_btn, "field 'toolbarLeftBtn' and method 'onViewClicked'");
    target.toolbarLeftBtn = Utils.castView(view, R.id.toolbar_left_btn, "field 'toolbarLeftBtn'", TextView.class);
    toolbarLeftView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so onViewClicked is not run twice
    // for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.viewpagertab = null;
    target.toolbarLeftBtn = null;

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
