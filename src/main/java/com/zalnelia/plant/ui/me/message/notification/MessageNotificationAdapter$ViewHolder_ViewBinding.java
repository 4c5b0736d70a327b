/*
 * Binds a list row holder's four view fields to views found by id in the row layout, and clears
 * them again on unbind.
 */
package com.zalnelia.plant.ui.me.message.notification;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;

public class MessageNotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageNotificationAdapter.ViewHolder target;

  public MessageNotificationAdapter$ViewHolder_ViewBinding(
      MessageNotificationAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that error message.
    target.vHeader = Utils.findRequiredViewAsType(source, R.id.v_header, "field 'vHeader'", BqImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageNotificationAdapter.ViewHolder target = this.target;
    // Unbind may run only once; a second call finds target null and throws, and clearing target
    // first is what arms this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vHeader = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.llRoot = null;
  }
}
