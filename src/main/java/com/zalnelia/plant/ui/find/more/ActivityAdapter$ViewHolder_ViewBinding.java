/*
 * Looks up the four views of an activity list row by id, casts each to its expected type and
 * stores it in the ViewHolder's fields; unbind later nulls those fields and drops the holder
 * reference.
 */
package com.zalnelia.plant.ui.find.more;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;

public class ActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActivityAdapter.ViewHolder target;

  public ActivityAdapter$ViewHolder_ViewBinding(ActivityAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks the id or the view
    // found has a different type.
    target.vPic = Utils.findRequiredViewAsType(source, R.id.v_pic, "field 'vPic'", BqImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvJoinNum = Utils.findRequiredViewAsType(source, R.id.tv_join_num, "field 'tvJoinNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPic = null;
    target.tvTitle = null;
    target.tvState = null;
    target.tvJoinNum = null;
  }
}
