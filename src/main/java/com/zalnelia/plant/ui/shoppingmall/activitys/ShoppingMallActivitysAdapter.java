/*
 * Shows a list of Banner items, each as one image inflated from the item layout. A tap on the
 * image starts the banner's action through ActionManager. A tap on the item view goes to an
 * optional item listener with a position read from the view's tag. Both click paths report to
 * VdsAgent first. Item storage and getItem come from BaseRecyclerAdapter, which the fragment fills
 * with updateItems and addItems.
 */
package com.zalnelia.plant.ui.shoppingmall.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseRecyclerAdapter;
import com.zalnelia.plant.base.imp.MItemClickListener;
import com.zalnelia.plant.base.manager.ActionManager;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.category.Banner;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ShoppingMallActivitysAdapter
        extends BaseRecyclerAdapter<Banner, ShoppingMallActivitysAdapter.ViewHolder>
        implements View.OnClickListener {

    /**
     * Optional; while it is null, item-view taps only reach the VdsAgent report.
     */
    private MItemClickListener itemClickListener;

    public void setItemClickListener(MItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_mall_activitys_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The adapter itself is the one shared listener for every row's item view.
        viewHolder.itemView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Banner banner = getItem(position);
        ImageBean image = banner.getImage();
        // Falls back to an empty string when the banner has no image, so load never receives null.
        String imageStr = "";
        if (image != null) imageStr = image.getThumbnail();
        holder.vIcon.load(imageStr);
        // A fresh listener is set on each bind, so a recycled holder acts on the banner it now
        // shows; the banner is final so that the listener can capture it.
        holder.vIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ActionManager.startAction(banner);
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (itemClickListener != null) {
            // The tag is unboxed to int, so it must hold an Integer.
            int position = (int) v.getTag();
            itemClickListener.onItemClick(v, position);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_icon)
        BqImageView vIcon;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills vIcon through the ViewHolder binding class.
            ButterKnife.bind(this, itemView);
        }
    }

}
