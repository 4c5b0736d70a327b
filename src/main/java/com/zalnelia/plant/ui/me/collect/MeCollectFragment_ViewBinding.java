/*
 * ButterKnife binding for MeCollectFragment: the constructor finds the pager and tab strip by id
 * and assigns them to the fragment's fields, and unbind clears those fields. A second unbind
 * throws IllegalStateException.
 */
package com.zalnelia.plant.ui.me.collect;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * MeCollectFragment_ViewBinding
 * bindview
 */

public class MeCollectFragment_ViewBinding implements Unbinder {
  private MeCollectFragment target;

  public MeCollectFragment_ViewBinding(MeCollectFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted field name is used in that error message.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.viewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewpagertab'", SmartTabLayout.class);
  }

  @Override
  public void unbind() {
    MeCollectFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.viewpager = null;
    target.viewpagertab = null;
  }
}
