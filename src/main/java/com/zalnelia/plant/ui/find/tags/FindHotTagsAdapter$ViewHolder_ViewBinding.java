/*
 * Binds the hot-tag row holder's icon view and releases it. The constructor looks up the required
 * image view in the row and stores it on the holder, and unbind clears it again.
 */
package com.zalnelia.plant.ui.find.tags;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;

public class FindHotTagsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FindHotTagsAdapter.ViewHolder target;

  public FindHotTagsAdapter$ViewHolder_ViewBinding(FindHotTagsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.v_hot_icon, "field 'icon'", BqImageView.class);
  }

  @Override
  public void unbind() {
    FindHotTagsAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
  }
}
