/*
 * ButterKnife binding for the goods list cell: the constructor finds the image, name, price, check
 * icon and root layout by id and stores them on the ViewHolder. unbind sets all five to null. A
 * second unbind throws IllegalStateException because the target was already cleared.
 */
package com.zalnelia.plant.ui.me.collect;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;

/**
 * ViewHolder的view绑定
 */

public class MeCollectGoodAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeCollectGoodAdapter.ViewHolder target;

  public MeCollectGoodAdapter$ViewHolder_ViewBinding(MeCollectGoodAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the inflated layout or has a different view
    // type. The string names the field in that error.
    target.vPic = Utils.findRequiredViewAsType(source, R.id.v_pic, "field 'vPic'", BqImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MeCollectGoodAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target before the fields makes unbind a one-time call.
    this.target = null;

    target.vPic = null;
    target.tvName = null;
    target.tvPrice = null;
    target.ivCheck = null;
    target.flRoot = null;
  }
}
