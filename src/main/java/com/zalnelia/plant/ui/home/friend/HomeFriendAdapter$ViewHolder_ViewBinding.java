/*
 * Generated ButterKnife binding for one friend list row. It looks up the user info view and the
 * three LinearLayouts in the row's view and stores them in the ViewHolder's fields. unbind nulls
 * those fields again.
 */
package com.zalnelia.plant.ui.home.friend;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.UserInfoItemView;

public class HomeFriendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeFriendAdapter.ViewHolder target;

  /**
   * Each lookup requires the id to exist in the row layout with the given type, so a layout
   * without one of these ids fails here.
   */
  public HomeFriendAdapter$ViewHolder_ViewBinding(HomeFriendAdapter.ViewHolder target, View source) {
    this.target = target;

    target.vUser = Utils.findRequiredViewAsType(source, R.id.v_user, "field 'vUser'", UserInfoItemView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFriendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the null check above.
    this.target = null;

    target.vUser = null;
    target.llRoot = null;
    target.llTop = null;
    target.llBottom = null;
  }
}
