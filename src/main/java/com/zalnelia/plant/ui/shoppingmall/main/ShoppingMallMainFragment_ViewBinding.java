/*
 * Connects ShoppingMallMainFragment's annotated fields to views in its inflated layout and wires
 * its two click handlers. The constructor looks each view up by id in source and casts it to the
 * field's type. unbind later nulls those fields and detaches the listeners. Each instance serves
 * one binding, so calling unbind twice throws.
 */
package com.zalnelia.plant.ui.shoppingmall.main;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.mview.MarqueeTextView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

public class ShoppingMallMainFragment_ViewBinding implements Unbinder {
  private ShoppingMallMainFragment target;

  /**
   * Kept so unbind can remove the listener from the cart icon after the fragment's field has been
   * cleared.
   */
  private View viewIvRight;

  private View viewIvCancel;

  public ShoppingMallMainFragment_ViewBinding(final ShoppingMallMainFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from the layout, so
    // every listed view must exist in it.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivCart' and method 'onClick'");
    target.ivCart = Utils.castView(view, R.id.iv_right, "field 'ivCart'", ImageView.class);
    viewIvRight = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbarIntermediateTv = Utils.findRequiredViewAsType(source, R.id.toolbar_intermediate_tv, "field 'toolbarIntermediateTv'", TextView.class);
    target.vHead = Utils.findRequiredViewAsType(source, R.id.v_head, "field 'vHead'", ShoppingMallMainHeader.class);
    target.viewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewpagertab'", SmartTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.vNotice = Utils.findRequiredViewAsType(source, R.id.v_notice, "field 'vNotice'", MarqueeTextView.class);
    target.vNoticePlace = Utils.findRequiredView(source, R.id.v_notice_place, "field 'vNoticePlace'");
    // The cancel icon is bound the same way as the cart icon and feeds the same onClick, which
    // dispatches by id.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    viewIvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vNoticePlaceBottom = Utils.findRequiredView(source, R.id.v_notice_place_bottom, "field 'vNoticePlaceBottom'");
    target.vProgress = Utils.findRequiredViewAsType(source, R.id.v_progress, "field 'vProgress'", ProgressWheel.class);
    target.vEmpty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'vEmpty'", EmptyBaseView.class);
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShoppingMallMainFragment target = this.target;
    // A second unbind finds target already null and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding the views. Any later use of these fields
    // in the fragment throws NullPointerException.
    target.ivCart = null;
    target.toolbarIntermediateTv = null;
    target.vHead = null;
    target.viewpagertab = null;
    target.viewpager = null;
    target.appBar = null;
    target.vNotice = null;
    target.vNoticePlace = null;
    target.ivCancel = null;
    target.vNoticePlaceBottom = null;
    target.vProgress = null;
    target.vEmpty = null;
    target.llNotice = null;

    // Listeners are cleared through the saved references, because the fragment's own fields are
    // already null by this point.
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
  }
}
