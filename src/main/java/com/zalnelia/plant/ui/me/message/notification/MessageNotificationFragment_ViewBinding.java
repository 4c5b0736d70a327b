/*
 * Connects the fragment's pull-to-refresh list and empty view fields to the views with matching
 * ids, and nulls both on unbind.
 */
package com.zalnelia.plant.ui.me.message.notification;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

public class MessageNotificationFragment_ViewBinding implements Unbinder {
  private MessageNotificationFragment target;

  public MessageNotificationFragment_ViewBinding(MessageNotificationFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class throws at bind time, naming the field in the
    // message.
    target.pullRefreshRecycler = Utils.findRequiredViewAsType(source, R.id.pull_refresh_recycler, "field 'pullRefreshRecycler'", PullToRefreshRecyclerView.class);
    target.vEmpty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'vEmpty'", EmptyBaseView.class);
  }

  @Override
  public void unbind() {
    MessageNotificationFragment target = this.target;
    // Guards against a second unbind: target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshRecycler = null;
    target.vEmpty = null;
  }
}
