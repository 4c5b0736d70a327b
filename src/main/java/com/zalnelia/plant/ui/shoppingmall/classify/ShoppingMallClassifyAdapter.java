/*
 * Renders each category as a grid cell with a thumbnail and a name, and forwards cell clicks as
 * adapter positions to a single optional listener. Items come from the base adapter through
 * getItem, and ButterKnife binds each holder's views in the ViewHolder constructor. The listener
 * is read only when a click happens, so it can be set or replaced at any time.
 */
package com.zalnelia.plant.ui.shoppingmall.classify;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseRecyclerAdapter;
import com.zalnelia.plant.base.imp.MItemClickListener;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.shopping.ShoppingClassify;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ShoppingMallClassifyAdapter extends BaseRecyclerAdapter<ShoppingClassify, ShoppingMallClassifyAdapter.ViewHolder> {

    /**
     * Read at click time, so setting it after cells are bound still takes effect; while it is
     * null, clicks are ignored.
     */
    private MItemClickListener itemClickListener;

    public void setItemClickListener(MItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_mall_classify_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShoppingClassify item = getItem(position);
        ImageBean image = item.getImage();
        // A category without an image loads an empty URL rather than passing null to the image
        // view.
        String url = "";
        if (null != image) {
            url = image.getThumbnail();
        }
        holder.ivIcon.load(url);
        holder.tvName.setText(item.getName());
        // Every bind sets a new listener, which replaces the one left from the cell's previous
        // item. It reports the position the holder was bound with, after first notifying the
        // GrowingIO agent.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        BqImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
