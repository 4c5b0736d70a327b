/*
 * Renders topic entries of type ArticleDetail as list rows with a picture, a title, a browse count
 * and a post count, and opens the topic list for an entry when its row is tapped. Each ViewHolder
 * binds its views once, in its constructor, and every bind refills them from the item at the given
 * position.
 */
package com.zalnelia.plant.ui.find.more;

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
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.ui.find.topic.TopicListActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class TopicAdapter extends BaseRecyclerAdapter<ArticleDetail, TopicAdapter.ViewHolder> {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_more_topic_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ArticleDetail item = getItem(position);
        holder.tvTitle.setText(item.getTitle());
        // String concatenation turns each count into its decimal text; for example, 37 becomes
        // "37".
        holder.tvLookNum.setText("" + item.getBrowseNum());
        holder.tvContentNum.setText("" + item.getTotalPosts());
        // The list image may be missing, so it is only loaded when present.
        ImageBean imageForList = item.getImageForList();
        // When the image is absent, nothing is loaded, so a recycled row keeps whatever picture it
        // showed before.
        if (imageForList != null) {
            holder.vPic.load(imageForList.getUrl());
        }
        // A new listener is set on every bind and captures this item, so a tap always opens the
        // entry currently bound to the row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                TopicListActivity.startActivity(view.getContext(), item.getId());
            }
        });

    }

    /**
     * ButterKnife.bind fills the four annotated fields from the row when the holder is
     * constructed.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_pic)
        BqImageView vPic;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_look_num)
        TextView tvLookNum;
        @BindView(R.id.tv_content_num)
        TextView tvContentNum;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
