/*
 * Binds the six views of one grid-cell holder to the widgets found by id in its inflated row, and
 * clears them again on unbind. The constructor looks each view up with findRequiredViewAsType,
 * which fails, naming the quoted field, when an id is absent or has another type. Unbind may run
 * only once per binding, since the first call drops the holder reference.
 */
package com.zalnelia.plant.ui.shoppingmall.classify;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;

public class ShoppingMallClassifyPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShoppingMallClassifyPagerAdapter.ViewHolder holder;

  public ShoppingMallClassifyPagerAdapter$ViewHolder_ViewBinding(
      ShoppingMallClassifyPagerAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", BqImageView.class);
    holder.tvTitleMain = Utils.findRequiredViewAsType(source, R.id.tv_title_main, "field 'tvTitleMain'", TextView.class);
    holder.tvTitleSub = Utils.findRequiredViewAsType(source, R.id.tv_title_sub, "field 'tvTitleSub'", TextView.class);
    holder.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    holder.tvActionName = Utils.findRequiredViewAsType(source, R.id.tv_action_name, "field 'tvActionName'", TextView.class);
    holder.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ShoppingMallClassifyPagerAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference before clearing the fields is what makes a second unbind hit the
    // check above and throw.
    this.holder = null;

    holder.ivIcon = null;
    holder.tvTitleMain = null;
    holder.tvTitleSub = null;
    holder.tvPrice = null;
    holder.tvActionName = null;
    holder.tvOriginPrice = null;
  }
}
