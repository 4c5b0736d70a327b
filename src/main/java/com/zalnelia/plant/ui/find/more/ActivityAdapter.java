/*
 * Renders activity entries of type ArticleDetail as list rows showing a picture, a title, a
 * participant count and a status badge, and opens the topic list for an entry when its row is
 * tapped. Rows are inflated only when a ViewHolder is created, and that holder's fields are bound
 * in its constructor. Each bind then refills those views from the item at the position supplied by
 * the base adapter.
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

public class ActivityAdapter extends BaseRecyclerAdapter<ArticleDetail, ActivityAdapter.ViewHolder> {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_more_activity_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ArticleDetail item = getItem(position);
        holder.tvTitle.setText(item.getTitle());
        // A fixed Chinese suffix follows the participant count, so a total of 12 displays as
        // "12人参与".
        holder.tvJoinNum.setText(item.getTotalAuthors() + "人参与");
        //活动状态,0=进行中,1=未开始,其他=已结束
        if (item.getStatus() == 0) {
            holder.tvState.setText("进行中");
            holder.tvState.setBackgroundResource(R.drawable.bg_bt_radius_3fbd55c);
        } else if (item.getStatus() == 1) {
            holder.tvState.setText("未开始");
            holder.tvState.setBackgroundResource(R.drawable.bg_bt_radius_yellow);
        } else {
            holder.tvState.setText("已结束");
            holder.tvState.setBackgroundResource(R.drawable.bg_bt_radius_gray_8c);

        }

        ImageBean imageForList = item.getImageForList();
        holder.vPic.load(imageForList.getUrl());
        // A new listener is set on every bind and captures the final item, so a tap on a reused
        // row opens the entry bound most recently, identified by its id.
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
     * Holds one row's views; ButterKnife.bind in the constructor fills the annotated fields from
     * the inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_pic)
        BqImageView vPic;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_join_num)
        TextView tvJoinNum;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
