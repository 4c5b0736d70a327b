/*
 * Binds ShoppingMallLogisticsFragment's views and format strings to its inflated layout. The
 * constructor fills three view fields and two strings; unbind clears the view fields and may run
 * only once.
 */
package com.zalnelia.plant.ui.shoppingmall.logistics;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class ShoppingMallLogisticsFragment_ViewBinding implements Unbinder {
  private ShoppingMallLogisticsFragment target;

  public ShoppingMallLogisticsFragment_ViewBinding(ShoppingMallLogisticsFragment target,
                                                   View source) {
    this.target = target;

    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // The strings are resolved once, from the source view's context, at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.formatCompany = res.getString(R.string.shopping_logistics_company);
    target.formatNum = res.getString(R.string.shopping_logistics_num);
  }

  @Override
  public void unbind() {
    ShoppingMallLogisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The format strings hold no view references, so only the view fields are nulled.
    target.tvCompany = null;
    target.tvNum = null;
    target.llContainer = null;
  }
}
