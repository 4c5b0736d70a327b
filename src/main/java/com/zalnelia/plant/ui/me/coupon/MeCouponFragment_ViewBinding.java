/*
 * Looks up this fragment's pager and tab strip in the inflated layout and assigns them to its
 * fields, failing if either view is missing or of the wrong type. unbind clears those fields.
 */
package com.zalnelia.plant.ui.me.coupon;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MeCouponFragment_ViewBinding implements Unbinder {
  private MeCouponFragment target;

  public MeCouponFragment_ViewBinding(MeCouponFragment target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.viewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewpagertab'", SmartTabLayout.class);
  }

  @Override
  public void unbind() {
    MeCouponFragment target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.viewpagertab = null;
  }
}
