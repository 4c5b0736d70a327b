/*
 * Recycler adapter that shows each hot tag as an image. onCreateViewHolder inflates a row and
 * binds its icon view. onBindViewHolder loads the tag's thumbnail and wires a click that opens the
 * tag's page and records an analytics event with the row's one-based position. Items come from the
 * base adapter's getItem.
 */
package com.zalnelia.plant.ui.find.tags;

import android.app.Activity;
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
import com.zalnelia.plant.base.manager.umeng.UMengManager;
import com.zalnelia.plant.base.manager.umeng.UmengEventEnum;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.find.FindHotTag;
import com.zalnelia.plant.ui.home.letters.tags.LettersTagsActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 发现 ：热门话题 适配器
 *
 */

public class FindHotTagsAdapter extends BaseRecyclerAdapter<FindHotTag, FindHotTagsAdapter.ViewHolder> {

    @Override
    public FindHotTagsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.find_hot_tag_item, parent, false);
        ViewHolder holder = new FindHotTagsAdapter.ViewHolder(itemView);
        // The size hint is set once per holder, when it is created, so recycled rows keep it
        // without repeating it on every bind.
        holder.icon.suggestResize(BqImage.ImageSize.width, BqImage.ImageSize.height);
        return holder;
    }

    @Override
    public void onBindViewHolder(final FindHotTagsAdapter.ViewHolder holder, final int position) {
        final FindHotTag tag = getItem(position);
        ImageBean image = tag.getImage();
        // A tag with no image loads an empty URL rather than passing null to the view.
        String imageUrl = image == null ? "" : image.getThumbnail();
        holder.icon.load(imageUrl);

        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                LettersTagsActivity.startActivity((Activity) v.getContext(), tag.getId());

                // position + 1 makes the event number one-based, so the first row reports 1.
                UMengManager.onEvent((Activity) v.getContext(), UmengEventEnum.DISCOVERINDEX_HOTTAGS , position + 1);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.v_hot_icon)
        BqImageView icon;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills icon before onCreateViewHolder uses it.
            ButterKnife.bind(this, itemView);
        }

    }
}
