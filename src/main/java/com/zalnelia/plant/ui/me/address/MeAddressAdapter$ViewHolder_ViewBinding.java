/*
 * Fills the eight view fields of an address row holder from its inflated layout and clears them on
 * unbind. Each lookup names the expected view class, so a missing id or a view of another type
 * fails at bind time rather than on first use.
 */
package com.zalnelia.plant.ui.me.address;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class MeAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeAddressAdapter.ViewHolder target;

  public MeAddressAdapter$ViewHolder_ViewBinding(MeAddressAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MeAddressAdapter.ViewHolder target = this.target;
    // Clearing the target first means a second unbind throws rather than running again; the
    // holder's fields are then nulled so it no longer references the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ivDefault = null;
    target.tvDefault = null;
    target.tvEdit = null;
    target.tvDelete = null;
    target.llParent = null;
  }
}
