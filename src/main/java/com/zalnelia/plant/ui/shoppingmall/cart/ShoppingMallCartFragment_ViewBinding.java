/*
 * Connects the fragment's annotated fields to views in its inflated layout and routes clicks on
 * the select-all icon and checkout button into the fragment's onClick. unbind reverses this so the
 * fragment no longer holds views after its layout is gone.
 */
package com.zalnelia.plant.ui.shoppingmall.cart;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.listview.PullToRefreshSwipeListView;

public class ShoppingMallCartFragment_ViewBinding implements Unbinder {
  private ShoppingMallCartFragment target;

  /**
   * Kept so unbind can remove the click listener after the target's fields are cleared.
   */
  private View viewIvAll;

  private View viewBtClose;

  /**
   * Each required lookup throws if the id is missing from the layout or the view has the wrong
   * type, so a layout change fails at bind time.
   */
  public ShoppingMallCartFragment_ViewBinding(final ShoppingMallCartFragment target, View source) {
    this.target = target;

    View view;
    target.mPullRefreshListView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'mPullRefreshListView'", PullToRefreshSwipeListView.class);
    view = Utils.findRequiredView(source, R.id.iv_all, "field 'ivAll' and method 'onClick'");
    target.ivAll = Utils.castView(view, R.id.iv_all, "field 'ivAll'", ImageView.class);
    viewIvAll = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick, which keeps one
    // tap from sending a checkout request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_close, "field 'btClose' and method 'onClick'");
    target.btClose = Utils.castView(view, R.id.bt_close, "field 'btClose'", Button.class);
    viewBtClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.vEmpty = Utils.findRequiredView(source, R.id.v_empty, "field 'vEmpty'");
  }

  @Override
  public void unbind() {
    ShoppingMallCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRefreshListView = null;
    target.ivAll = null;
    target.btClose = null;
    target.tvTotal = null;
    target.tvTotalPrice = null;
    target.llBottom = null;
    target.vEmpty = null;

    // Detaching the listeners also releases their reference to the old target.
    viewIvAll.setOnClickListener(null);
    viewIvAll = null;
    viewBtClose.setOnClickListener(null);
    viewBtClose = null;
  }
}
