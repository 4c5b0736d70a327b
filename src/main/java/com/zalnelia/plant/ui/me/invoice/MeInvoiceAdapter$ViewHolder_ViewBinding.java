/*
 * Binds the six text views of an invoice row holder by id, and clears them again on unbind; once
 * cleared, a second unbind throws.
 */
package com.zalnelia.plant.ui.me.invoice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class MeInvoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeInvoiceAdapter.ViewHolder target;

  public MeInvoiceAdapter$ViewHolder_ViewBinding(MeInvoiceAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the view is missing or is not a TextView, so
    // the row layout must contain all six ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  public void unbind() {
    MeInvoiceAdapter.ViewHolder target = this.target;
    // The target reference is nulled before the fields, so a repeated call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPrice = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.tvState = null;
  }
}
