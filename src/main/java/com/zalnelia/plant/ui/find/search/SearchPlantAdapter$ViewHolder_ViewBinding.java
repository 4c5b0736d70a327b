/*
 * Fills the four view fields of a SearchPlantAdapter.ViewHolder from the item layout, looking each
 * up by id and type and failing if one is missing. unbind nulls those fields and the stored
 * holder, and throws IllegalStateException when called a second time.
 */
package com.zalnelia.plant.ui.find.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.AttentionItemView;
import com.zalnelia.plant.widgets.mview.UserHeadView;
import com.wefika.flowlayout.FlowLayout;

public class SearchPlantAdapter$ViewHolder_ViewBinding implements Unbinder
{
    private SearchPlantAdapter.ViewHolder holder;

    public SearchPlantAdapter$ViewHolder_ViewBinding(SearchPlantAdapter.ViewHolder holder, View source) {
        this.holder = holder;
        // llTags is bound to the v_tags FlowLayout, which bindLabels fills with one label view per
        // tag.
        holder.llTags = Utils.findRequiredViewAsType(source, R.id.v_tags, "field 'llTags'", FlowLayout.class);
        holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        holder.vHead = Utils.findRequiredViewAsType(source, R.id.v_head, "field 'vHead'", UserHeadView.class);
        holder.vAttention = Utils.findRequiredViewAsType(source, R.id.v_attention, "field 'vAttention'", AttentionItemView.class);
    }

    @Override
    public void unbind() {
        SearchPlantAdapter.ViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.llTags = null;
        holder.tvName = null;
        holder.vHead = null;
        holder.vAttention = null;
    }
}
