/*
 * Binds the five views of one Me-list row into a MeAdapter.ViewHolder and clears them again; the
 * constructor fills every field from the inflated item view, and unbind sets each field back to
 * null.
 */
package com.zalnelia.plant.ui.me.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;

public class MeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeAdapter.ViewHolder target;

  /**
   * Each lookup is required, so an item layout that lacks one of these ids fails here when the
   * holder is created, not later when it is bound.
   */
  public MeAdapter$ViewHolder_ViewBinding(MeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tvTags'", TextView.class);
    target.vPic = Utils.findRequiredViewAsType(source, R.id.v_pic, "field 'vPic'", BqImageView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MeAdapter.ViewHolder target = this.target;
    // A second unbind throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvTitle = null;
    target.tvTags = null;
    target.vPic = null;
    target.llRoot = null;
  }
}
