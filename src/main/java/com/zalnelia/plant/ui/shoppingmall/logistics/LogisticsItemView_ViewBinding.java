/*
 * Assigns LogisticsItemView's child views to its fields and clears them again. unbind may run
 * once; a second call throws.
 */
package com.zalnelia.plant.ui.shoppingmall.logistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class LogisticsItemView_ViewBinding implements Unbinder {
  private LogisticsItemView target;

  /**
   * A custom view looks up its own children, so the view is both the object being bound and the
   * root searched.
   */
  public LogisticsItemView_ViewBinding(LogisticsItemView target) {
    this(target, target);
  }

  public LogisticsItemView_ViewBinding(LogisticsItemView target, View source) {
    this.target = target;

    // Each lookup throws with the named field if the id is missing or the view has a different
    // type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvInfor = Utils.findRequiredViewAsType(source, R.id.tv_infor, "field 'tvInfor'", TextView.class);
  }

  @Override
  public void unbind() {
    LogisticsItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTime = null;
    target.tvInfor = null;
  }
}
