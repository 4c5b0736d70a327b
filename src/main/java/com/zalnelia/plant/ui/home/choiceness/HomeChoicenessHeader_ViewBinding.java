/*
 * Finds the header's TabHorizontalSort by id, assigns it to vTabsort and nulls it again on unbind.
 * The one-argument constructor searches the header view itself.
 */
package com.zalnelia.plant.ui.home.choiceness;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.TabHorizontalSort;

public class HomeChoicenessHeader_ViewBinding implements Unbinder {
  private HomeChoicenessHeader target;

  public HomeChoicenessHeader_ViewBinding(HomeChoicenessHeader target) {
    this(target, target);
  }

  public HomeChoicenessHeader_ViewBinding(HomeChoicenessHeader target, View source) {
    this.target = target;

    target.vTabsort = Utils.findRequiredViewAsType(source, R.id.v_tabsort, "field 'vTabsort'", TabHorizontalSort.class);
  }

  @Override
  public void unbind() {
    HomeChoicenessHeader target = this.target;
    // The first unbind nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTabsort = null;
  }
}
