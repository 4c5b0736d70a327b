/*
 * Looks up the required container layout in the fragment's view and stores it in the field, and
 * unbind clears that field. A second unbind throws because target was already set to null.
 */
package com.zalnelia.plant.ui.find.tags;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class FindTagsFragment_ViewBinding implements Unbinder {
  private FindTagsFragment target;

  public FindTagsFragment_ViewBinding(FindTagsFragment target, View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FindTagsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
  }
}
