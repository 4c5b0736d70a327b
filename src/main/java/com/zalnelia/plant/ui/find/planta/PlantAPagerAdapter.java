/*
 * Turns a list of daily plants into recycled pager pages, each showing a plant's image, time,
 * title and content. getView inflates a page only when no recycled view is given, caches its
 * ViewHolder in the view tag and attaches one click listener, then binds the plant for the
 * requested position. updateItems replaces the list and addItems appends to it. Both go through
 * notifyDataSetChanged, and getItemPosition returning POSITION_NONE makes the pager rebuild every
 * page after that.
 */
package com.zalnelia.plant.ui.find.planta;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.android.framework.image.BqImage;
import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.helper.RecyclingPagerAdapter;
import com.zalnelia.plant.base.imp.MItemClickListener;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.find.DailyPlant;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class PlantAPagerAdapter extends RecyclingPagerAdapter {
    /**
     * Receives page clicks; while it is null, taps are ignored.
     */
    public MItemClickListener itemClickListener;
    private final LayoutInflater inflater;
    private List<DailyPlant> plants;
    private int itemCount = 0;

    public PlantAPagerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setItemClickListener(MItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView != null)
            holder = (ViewHolder) convertView.getTag();
        else {
            convertView = inflater.inflate(R.layout.find_plant_a_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

            holder.vIcon.suggestResize(BqImage.b.a, BqImage.b.b);
            // The listener is set once per inflated view, so it reads the position from the view
            // tag written on every bind instead of capturing it.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (itemClickListener != null) {
                        int position = (int) v.getTag(R.id.item_position);
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
        }

        // plants must be set before the pager asks for pages; getCount reports zero while it is
        // null.
        DailyPlant plant = plants.get(position);
        holder.tvTime.setText(plant.getENTime());
        holder.tvTitle.setText(plant.getTitle());
        holder.tvContent.setText(plant.getContent());

        // A plant without an image passes an empty URL to the loader.
        String url = plant.getImage() == null ? "" : plant.getImage().getUrl();
        holder.vIcon.load(Utils.resetUrlWidth(url, BqImage.b.a, 80));

        // Rewritten on each bind, because a recycled view can move to a different position.
        convertView.setTag(R.id.item_position, position);
        return convertView;
    }

    @Override
    public int getCount() {
        return plants == null ? 0 : plants.size();
    }

    public DailyPlant getItem(int position) {
        return plants.get(position);
    }

    public void updateItems(List<DailyPlant> plants) {
        this.plants = plants;
        notifyDataSetChanged();
    }

    public void addItems(List<DailyPlant> plants) {
        // Appending needs a mutable list, so a null list is first replaced by a new ArrayList.
        if (this.plants == null)
            this.plants = new ArrayList<>();
        this.plants.addAll(plants);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        itemCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    static class ViewHolder {
        @BindView(R.id.v_icon) BqImageView vIcon;
        @BindView(R.id.tv_time) TextView tvTime;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_content) TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
