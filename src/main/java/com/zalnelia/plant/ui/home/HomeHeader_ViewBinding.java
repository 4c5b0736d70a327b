/*
 * Generated ButterKnife binding for HomeHeader: the constructor finds the v_tabsort view in the
 * source and assigns it to vTabsort, and unbind clears that field, throwing if it is called a
 * second time.
 */
package com.zalnelia.plant.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.TabHorizontalSort;

public class HomeHeader_ViewBinding implements Unbinder {
  private HomeHeader target;

  public HomeHeader_ViewBinding(HomeHeader target) {
    // With no separate source view, the lookup searches the header view itself.
    this(target, target);
  }

  public HomeHeader_ViewBinding(HomeHeader target, View source) {
    this.target = target;

    target.vTabsort = Utils.findRequiredViewAsType(source, R.id.v_tabsort, "field 'vTabsort'", TabHorizontalSort.class);
  }

  @Override
  public void unbind() {
    HomeHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTabsort = null;
  }
}
