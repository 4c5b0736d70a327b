/*
 * Assigns the item layout's image view to the view holder's vIcon field, and clears that field on
 * unbind.
 */
package com.zalnelia.plant.ui.shoppingmall.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;

public class ShoppingMallActivitysAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShoppingMallActivitysAdapter.ViewHolder target;

  public ShoppingMallActivitysAdapter$ViewHolder_ViewBinding(
      ShoppingMallActivitysAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the item layout lacks v_icon or if that view is not a BqImageView.
    target.vIcon = Utils.findRequiredViewAsType(source, R.id.v_icon, "field 'vIcon'", BqImageView.class);
  }

  @Override
  public void unbind() {
    ShoppingMallActivitysAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vIcon = null;
  }
}
