/*
 * Binds the fragment's four switch fields to views found by id in the given root view. Binding
 * fails if any view is missing or has another type. unbind clears the fields, so the fragment
 * holds no views afterwards.
 */
package com.zalnelia.plant.ui.me.messagesetting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.rey.material.widget.Switch;

public class MessageSettingFragment_ViewBinding implements Unbinder {
  private MessageSettingFragment target;

  public MessageSettingFragment_ViewBinding(MessageSettingFragment target, View source) {
    this.target = target;

    target.newMessage = Utils.findRequiredViewAsType(source, R.id.new_message, "field 'newMessage'", Switch.class);
    target.attention = Utils.findRequiredViewAsType(source, R.id.attention, "field 'attention'", Switch.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", Switch.class);
    target.liked = Utils.findRequiredViewAsType(source, R.id.liked, "field 'liked'", Switch.class);
  }

  @Override
  public void unbind() {
    MessageSettingFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.newMessage = null;
    target.attention = null;
    target.comment = null;
    target.liked = null;
  }
}
