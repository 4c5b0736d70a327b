/*
 * Unbinder for UserHeadView. The constructor finds the avatar image and the expert badge by id
 * inside source and assigns them to target, and unbind nulls both fields. Calling unbind a second
 * time throws IllegalStateException.
 */
package com.zalnelia.plant.widgets.mview;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;

public class UserHeadView_ViewBinding implements Unbinder {
  private UserHeadView target;

  public UserHeadView_ViewBinding(UserHeadView target) {
    this(target, target);
  }

  public UserHeadView_ViewBinding(UserHeadView target, View source) {
    this.target = target;

    target.vUser = Utils.findRequiredViewAsType(source, R.id.v_expert_header, "field 'vUser'", BqImageView.class);
    target.ivExpert = Utils.findRequiredViewAsType(source, R.id.iv_expert, "field 'ivExpert'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserHeadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vUser = null;
    target.ivExpert = null;
  }
}
