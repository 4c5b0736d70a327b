/*
 * Connects the fields of SquareAdapter.ViewHolder to the views of one inflated item and later
 * detaches them. The constructor looks up each id in the source view, casts it to the field's type
 * and stores it on the holder. unbind clears the same six fields and drops the holder, so a second
 * call throws IllegalStateException.
 */
package com.zalnelia.plant.ui.find;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;

public class SquareAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SquareAdapter.ViewHolder target;

  public SquareAdapter$ViewHolder_ViewBinding(SquareAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type, so the
    // item layout must contain all six ids.
    target.vIcon = Utils.findRequiredViewAsType(source, R.id.v_icon, "field 'vIcon'", BqImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SquareAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vIcon = null;
    target.line = null;
    target.tvLabel = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.llLabel = null;
  }
}
