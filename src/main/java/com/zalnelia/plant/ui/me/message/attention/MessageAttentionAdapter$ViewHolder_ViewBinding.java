/*
 * Fills the five view fields of an attention list row holder from the row's inflated view, and
 * clears them again on unbind. Each lookup fails at once if the id is missing or the view has
 * another type. Unbind may run only once per binding.
 */
package com.zalnelia.plant.ui.me.message.attention;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.UserHeadView;

public class MessageAttentionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MessageAttentionAdapter.ViewHolder holder;

    public MessageAttentionAdapter$ViewHolder_ViewBinding(MessageAttentionAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        // The quoted field name is only used in the error message ButterKnife throws when the view
        // is absent or of the wrong type.
        holder.vHeader = Utils.findRequiredViewAsType(source, R.id.v_header, "field 'vHeader'", UserHeadView.class);
        holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        holder.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MessageAttentionAdapter.ViewHolder holder = this.holder;
        // The holder reference is nulled below, so a second unbind ends here with an exception
        // instead of silently doing nothing.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");

        this.holder = null;
        holder.vHeader = null;
        holder.tvName = null;
        holder.tvTitle = null;
        holder.tvTime = null;
        holder.llRoot = null;
    }

}
