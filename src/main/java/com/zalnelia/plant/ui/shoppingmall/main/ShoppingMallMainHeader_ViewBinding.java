/*
 * Binds the header's single banner field to its view and clears it again on unbind. A second
 * unbind throws.
 */
package com.zalnelia.plant.ui.shoppingmall.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zalnelia.plant.R;

public class ShoppingMallMainHeader_ViewBinding implements Unbinder {
  private ShoppingMallMainHeader target;

  public ShoppingMallMainHeader_ViewBinding(ShoppingMallMainHeader target) {
    // The header inflates its layout into itself, so it serves as both target and search root.
    this(target, target);
  }

  public ShoppingMallMainHeader_ViewBinding(ShoppingMallMainHeader target, View source) {
    this.target = target;

    target.vBanner = Utils.findRequiredViewAsType(source, R.id.v_banner, "field 'vBanner'", ConvenientBanner.class);
  }

  @Override
  public void unbind() {
    ShoppingMallMainHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBanner = null;
  }
}
