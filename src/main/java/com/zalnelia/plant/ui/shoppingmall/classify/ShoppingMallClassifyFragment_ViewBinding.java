/*
 * Binds the grid fragment's recycler view and empty-state view from its layout, and clears them in
 * unbind. A missing view, or one of the wrong type, fails the lookup in the constructor.
 */
package com.zalnelia.plant.ui.shoppingmall.classify;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;

public class ShoppingMallClassifyFragment_ViewBinding implements Unbinder {
  private ShoppingMallClassifyFragment target;

  public ShoppingMallClassifyFragment_ViewBinding(ShoppingMallClassifyFragment target,
      View source) {
    this.target = target;

    target.idRecyclerview = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'idRecyclerview'", RecyclerView.class);
    target.vEmpty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'vEmpty'", EmptyBaseView.class);
  }

  @Override
  public void unbind() {
    ShoppingMallClassifyFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idRecyclerview = null;
    target.vEmpty = null;
  }
}
