/*
 * Binds a GridAdapter.ViewHolder's image and title fields to the views found by id in an inflated
 * grid cell, failing if either view is absent or has the wrong type, and clears them again on
 * unbind.
 */
package com.zalnelia.plant.ui.takephoto.publish;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;

public class GridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GridAdapter.ViewHolder target;

  public GridAdapter$ViewHolder_ViewBinding(GridAdapter.ViewHolder target, View source) {
    this.target = target;

    target.vImage = Utils.findRequiredViewAsType(source, R.id.v_image, "field 'vImage'", BqImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    GridAdapter.ViewHolder target = this.target;
    // A second unbind finds no target left and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vImage = null;
    target.tvTitle = null;
  }
}
