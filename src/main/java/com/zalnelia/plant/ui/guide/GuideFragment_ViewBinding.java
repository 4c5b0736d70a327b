/*
 * Binds GuideFragment's pager and button fields to views in the source tree by id, and nulls them
 * on unbind. A second unbind throws, because the first one clears the target.
 */
package com.zalnelia.plant.ui.guide;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  public GuideFragment_ViewBinding(GuideFragment target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.btGo = Utils.findRequiredViewAsType(source, R.id.bt_go, "field 'btGo'", Button.class);
  }

  @Override
  public void unbind() {
    GuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.btGo = null;
  }
}
