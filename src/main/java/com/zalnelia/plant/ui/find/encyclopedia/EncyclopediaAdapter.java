/*
 * Shows encyclopedia articles as list rows with a thumbnail, title and content, and reports row
 * clicks by position. onBindViewHolder stores each row's position as a tag on its item view. The
 * click listener, attached once in onCreateViewHolder, reads that tag back, so a click reports the
 * position from the row's latest bind.
 */
package com.zalnelia.plant.ui.find.encyclopedia;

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
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.ImageBean;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

/**
 * Desc: 百科
 */
public class EncyclopediaAdapter extends BaseRecyclerAdapter<ArticleDetail, EncyclopediaAdapter.ViewHolder> {
    /**
     * Optional; clicks are ignored while it is null.
     */
    private MItemClickListener itemClickListener;

    public void setItemClickListener(MItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.find_encyclopedia_item, parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (itemClickListener != null) {
                    // The tag is set in onBindViewHolder, so this cast expects the view to have
                    // been bound at least once.
                    int position = (int) v.getTag();
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ArticleDetail item = getItem(position);

        // Only the first image is used: with images [null, b] the url stays empty and b is never
        // looked at, and an empty or null list also loads an empty url.
        String url = "";
        List<ImageBean> images = item.getImages();
        if (images != null && images.size() > 0) {
            ImageBean image = images.get(0);
            url = (image == null) ? "" : image.getThumbnail();
        }
        holder.vIcon.load(url);
        holder.tvTitle.setText(item.getTitle());
        holder.tvContent.setText(item.getContent());

        holder.itemView.setTag(position);
        // The icon gets the same position tag as the row.
        holder.vIcon.setTag(position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.v_icon)
        BqImageView vIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
