/*
 * Looks up the fragment's pull-to-refresh list and empty-state view by id in its inflated layout,
 * and clears both on unbind. A missing or wrongly typed view makes construction fail, naming the
 * quoted field. Because the fragment reference is cleared on the first unbind, a second call
 * throws.
 */
package com.zalnelia.plant.ui.shoppingmall.classify;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

public class ShoppingMallClassifyPagerFragment_ViewBinding implements Unbinder {
  private ShoppingMallClassifyPagerFragment fragment;

  public ShoppingMallClassifyPagerFragment_ViewBinding(ShoppingMallClassifyPagerFragment fragment,
      View source) {
    this.fragment = fragment;

    fragment.pullRefreshRecycler = Utils.findRequiredViewAsType(source, R.id.prr_recycler, "field 'pullRefreshRecycler'", PullToRefreshRecyclerView.class);
    fragment.vEmpty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'vEmpty'", EmptyBaseView.class);
  }

  @Override
  public void unbind() {
    ShoppingMallClassifyPagerFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this first is what lets a repeated unbind reach the exception above.
    this.fragment = null;

    fragment.pullRefreshRecycler = null;
    fragment.vEmpty = null;
  }
}
