/*
 * Feeds the publish screen's image grid. Each stored image becomes a cell, and while there are
 * fewer than maxCount images one extra trailing cell shows a fixed add image. Every view returned
 * carries a boolean tag under R.id.item_boolean that tells click handlers whether it is that add
 * cell.
 */
package com.zalnelia.plant.ui.takephoto.publish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.data.ImageBean;

import java.util.List;

public class GridAdapter extends BaseAdapter {

    private List<ImageBean> items;

    private LayoutInflater inflater;

    /**
     * Stays 0 until setMaxCount is called, so without that call no add cell ever appears.
     */
    private int maxCount;

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }


    public GridAdapter(Context context, List<ImageBean> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        int count = items == null ? 0 : items.size();
        // Example: with maxCount 9, three images give four cells and nine images give nine.
        return count < maxCount ? count + 1 : count;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.takephoto_publish_item_grid, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Recomputed with the same rule as getCount, so the add cell sits exactly at position
        // itemCount.
        int itemCount = items == null ? 0 : items.size();
        boolean hasPlus = itemCount < maxCount;
        // Only the first cell shows the title.
        if (position == 0) {
            holder.tvTitle.setVisibility(View.VISIBLE);
        } else {
            holder.tvTitle.setVisibility(View.GONE);
        }
        // Example: with three images and maxCount 9, position 3 is the add cell and positions 0 to
        // 2 load their files.
        if (hasPlus && position == itemCount) {
            holder.vImage.load("res:///2130903066");
            convertView.setTag(R.id.item_boolean, true);
        } else {
            ImageBean imageBean = items.get(position);
            holder.vImage.loadFile(imageBean.getUrl());
            convertView.setTag(R.id.item_boolean, false);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.v_image) BqImageView vImage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
