/*
 * Binds the fragment's pull-to-refresh list from the inflated layout and clears it on unbind; a
 * second unbind throws because the target is already null.
 */
package com.zalnelia.plant.ui.me.invoice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

public class MeRelatedInvoiceFragment_ViewBinding implements Unbinder {
  private MeRelatedInvoiceFragment target;

  public MeRelatedInvoiceFragment_ViewBinding(MeRelatedInvoiceFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or holds a view of another type there.
    target.pullRefreshRecycler = Utils.findRequiredViewAsType(source, R.id.pull_refresh_recycler, "field 'pullRefreshRecycler'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    MeRelatedInvoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshRecycler = null;
  }
}
