/*
 * Unbinder for UserInfoItemView. The constructor finds the avatar, title, content and follow views
 * by id inside source and assigns them to target, and unbind nulls all four. Calling unbind after
 * target is cleared throws IllegalStateException.
 */
package com.zalnelia.plant.widgets.mview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class UserInfoItemView_ViewBinding implements Unbinder {
  private UserInfoItemView target;

  public UserInfoItemView_ViewBinding(UserInfoItemView target) {
    this(target, target);
  }

  public UserInfoItemView_ViewBinding(UserInfoItemView target, View source) {
    this.target = target;

    target.vUserAvatar = Utils.findRequiredViewAsType(source, R.id.v_user_avatar, "field 'vUserAvatar'", UserHeadView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", FollowButton.class);
  }

  @Override
  public void unbind() {
    UserInfoItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vUserAvatar = null;
    target.title = null;
    target.content = null;
    target.follow = null;
  }
}
