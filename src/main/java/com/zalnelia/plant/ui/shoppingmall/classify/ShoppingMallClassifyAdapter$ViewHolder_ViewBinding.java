/*
 * Binds the icon and name views of one category grid cell to its holder, and unbind clears them
 * again; a view that is missing or of the wrong type fails the lookup in the constructor.
 */
package com.zalnelia.plant.ui.shoppingmall.classify;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;

public class ShoppingMallClassifyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShoppingMallClassifyAdapter.ViewHolder target;

  public ShoppingMallClassifyAdapter$ViewHolder_ViewBinding(
      ShoppingMallClassifyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", BqImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    ShoppingMallClassifyAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
  }
}
