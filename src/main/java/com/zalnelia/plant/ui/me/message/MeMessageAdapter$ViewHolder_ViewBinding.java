/*
 * Binds the message row holder's seven view fields to views found by id in the inflated row, and
 * clears them again on unbind. The adapter's ViewHolder constructor creates this binding through
 * ButterKnife.bind, so the fields are set before any row is bound. Unbinding drops the holder
 * reference and nulls every field, and a second unbind is rejected.
 */
package com.zalnelia.plant.ui.me.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;

public class MeMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeMessageAdapter.ViewHolder target;

  public MeMessageAdapter$ViewHolder_ViewBinding(MeMessageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has a different type. The
    // quoted field name makes that error point at the holder field.
    target.vHeader = Utils.findRequiredViewAsType(source, R.id.v_header, "field 'vHeader'", BqImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.vPic = Utils.findRequiredViewAsType(source, R.id.v_pic, "field 'vPic'", BqImageView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MeMessageAdapter.ViewHolder target = this.target;
    // Unbind works only once. A second call throws instead of silently touching a holder that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vHeader = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;
    target.vPic = null;
    target.llRoot = null;
  }
}
