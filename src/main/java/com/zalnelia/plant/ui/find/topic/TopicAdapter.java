/*
 * Shows a list of Banner items as images in a RecyclerView and reports taps to a listener.
 * onCreateViewHolder inflates the row, binds its views and attaches one click handler per holder.
 * onBindViewHolder loads the banner thumbnail and stores the adapter position in the row's tag,
 * which the click handler reads back.
 */
package com.zalnelia.plant.ui.find.topic;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.android.framework.image.BqImage;
import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseRecyclerAdapter;
import com.zalnelia.plant.base.imp.MItemClickListener;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.category.Banner;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class TopicAdapter extends BaseRecyclerAdapter<Banner, TopicAdapter.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.v_icon) BqImageView vIcon;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_topic_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        // The resize hint is set once per holder at creation, so every row asks BqImageView for
        // the same dimensions.
        holder.vIcon.suggestResize(BqImage.Size.width, BqImage.Size.height);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (itemClickListener != null) {
                    // The position comes from the tag written in onBindViewHolder, so a recycled
                    // row reports the item it currently shows.
                    int pos = (int) v.getTag();
                    itemClickListener.onItemClick(v, pos);
                }
            }
        });
        return holder;
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        Banner e = getItem(position);
        ImageBean bean = e.getImage();
        // A Banner without an image bean loads an empty string instead of calling getThumbnail on
        // null.
        String image = bean == null ? "" : bean.getThumbnail();
        holder.vIcon.load(image);

        holder.itemView.setTag(position);
    }

    private MItemClickListener itemClickListener;

    public void setItemClickListener(MItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
