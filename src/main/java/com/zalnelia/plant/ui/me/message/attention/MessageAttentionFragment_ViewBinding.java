/*
 * Fills the fragment's pull-to-refresh list and empty view fields from the inflated layout,
 * failing at once if either view is missing or has another type, and nulls them on unbind, which
 * may run only once.
 */
package com.zalnelia.plant.ui.me.message.attention;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

public class MessageAttentionFragment_ViewBinding implements Unbinder {
    private MessageAttentionFragment fragment;

    public MessageAttentionFragment_ViewBinding(MessageAttentionFragment fragment, View source) {
        this.fragment = fragment;

        fragment.pullRefreshRecycler = Utils.findRequiredViewAsType(source, R.id.pull_refresh_recycler, "field 'pullRefreshRecycler'", PullToRefreshRecyclerView.class);
        fragment.vEmpty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'vEmpty'", EmptyBaseView.class);
    }

    @Override
    public void unbind() {
        MessageAttentionFragment fragment = this.fragment;
        // The fragment reference is nulled just below, so a repeated unbind throws here.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");

        this.fragment = null;
        fragment.pullRefreshRecycler = null;
        fragment.vEmpty = null;
    }

}
