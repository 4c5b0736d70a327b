/*
 * Connects MeAddressFragment to its layout: the constructor looks up the pull-to-refresh list and
 * the empty view by id, stores them in the fragment's fields, then reads the region hint string
 * from resources. unbind clears both view fields and this binding's target, so a second call
 * throws.
 */
package com.zalnelia.plant.ui.me.address;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

public class MeAddressFragment_ViewBinding implements Unbinder {
  private MeAddressFragment target;

  @UiThread
  public MeAddressFragment_ViewBinding(MeAddressFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, naming the field in the message.
    target.pullRefreshRecycler = Utils.findRequiredViewAsType(source, R.id.pull_refresh_recycler, "field 'pullRefreshRecycler'", PullToRefreshRecyclerView.class);
    target.vEmpty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'vEmpty'", EmptyBaseView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.addressHint = res.getString(R.string.address_hint_select);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshRecycler = null;
    target.vEmpty = null;
  }
}
