/*
 * Finds the row's UserInfoItemView by id and stores it on the holder; unbind clears the field and
 * throws if it runs a second time.
 */
package com.zalnelia.plant.ui.me.attention;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.UserInfoItemView;

public class MeAttentionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeAttentionAdapter.ViewHolder target;

  public MeAttentionAdapter$ViewHolder_ViewBinding(MeAttentionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.vUser = Utils.findRequiredViewAsType(source, R.id.v_user, "field 'vUser'", UserInfoItemView.class);
  }

  @Override
  public void unbind() {
    MeAttentionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vUser = null;
  }
}
