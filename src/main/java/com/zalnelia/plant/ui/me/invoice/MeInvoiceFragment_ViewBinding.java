/*
 * Binds the list fragment's pull-to-refresh recycler by id and clears that field on unbind;
 * calling unbind twice throws, because the target reference is nulled first.
 */
package com.zalnelia.plant.ui.me.invoice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

public class MeInvoiceFragment_ViewBinding implements Unbinder {
  private MeInvoiceFragment target;

  public MeInvoiceFragment_ViewBinding(MeInvoiceFragment target, View source) {
    this.target = target;

    // Fails with the field name if the layout lacks this id or the view has another type.
    target.pullRefreshRecycler = Utils.findRequiredViewAsType(source, R.id.pull_refresh_recycler, "field 'pullRefreshRecycler'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    MeInvoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshRecycler = null;
  }
}
