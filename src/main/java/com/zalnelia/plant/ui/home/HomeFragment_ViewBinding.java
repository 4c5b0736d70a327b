/*
 * Connects a HomeFragment to its layout. The constructor finds each required view by id, stores it
 * in the fragment's field, and routes clicks on iv_right to the fragment's onClick; unbind clears
 * all of this again. The iv_right view is also kept here, so unbind can still remove its listener
 * after the fragment's fields are nulled.
 */
package com.zalnelia.plant.ui.home;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View ivRightView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.viewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewpagertab'", SmartTabLayout.class);
    target.vHeader = Utils.findRequiredViewAsType(source, R.id.v_header, "field 'vHeader'", HomeHeader.class);
    target.toolbarIntermediateTv = Utils.findRequiredViewAsType(source, R.id.toolbar_intermediate_tv, "field 'toolbarIntermediateTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // The debouncing listener ignores clicks that arrive right after one has been handled, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.vProgress = Utils.findRequiredViewAsType(source, R.id.v_progress, "field 'vProgress'", ProgressWheel.class);
    target.vEmpty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'vEmpty'", EmptyBaseView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target is cleared before anything else, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.viewpager = null;
    target.viewpagertab = null;
    target.vHeader = null;
    target.toolbarIntermediateTv = null;
    target.ivRight = null;
    target.vProgress = null;
    target.vEmpty = null;

    // Uses the kept view, because target.ivRight is already null at this point.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
