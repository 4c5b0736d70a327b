/*
 * Fills a PlantAPagerAdapter.ViewHolder with the image view and three text views of one inflated
 * page, and clears them on unbind. The ViewHolder constructor triggers this binding through
 * ButterKnife.bind.
 */
package com.zalnelia.plant.ui.find.planta;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;

public class PlantAPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlantAPagerAdapter.ViewHolder target;

  public PlantAPagerAdapter$ViewHolder_ViewBinding(PlantAPagerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the page layout, and names the field in the
    // message.
    target.vIcon = Utils.findRequiredViewAsType(source, R.id.v_icon, "field 'vIcon'", BqImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    PlantAPagerAdapter.ViewHolder target = this.target;
    // Unbinding twice fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vIcon = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
