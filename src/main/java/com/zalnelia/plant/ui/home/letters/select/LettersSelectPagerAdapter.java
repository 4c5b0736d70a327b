/*
 * Pages a list of drawable resource IDs, one image per page, reusing page views through a view
 * holder stored in each view's tag. Each view carries its current position in a second tag, so a
 * single click listener per view always reports the right index to itemClickListener. After
 * updateItems, the overridden notifyDataSetChanged records the item count, and getItemPosition
 * answers POSITION_NONE that many times, making the pager discard and rebuild its existing pages
 * rather than keep stale images.
 */
package com.zalnelia.plant.ui.home.letters.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.android.framework.image.BqImage;
import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.helper.RecyclingPagerAdapter;
import com.zalnelia.plant.base.imp.MItemClickListener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class LettersSelectPagerAdapter extends RecyclingPagerAdapter {

    /**
     * May be null, in which case taps are ignored.
     */
    public MItemClickListener itemClickListener;
    private final LayoutInflater inflater;
    private List<Integer> items;
    /**
     * Counts down the POSITION_NONE answers still owed after the last data change.
     */
    private int pendingRefreshCount = 0;

    LettersSelectPagerAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void updateItems(List<Integer> list) {
        items = list;
        notifyDataSetChanged();
    }

    public void setItemClickListener(MItemClickListener l) {
        itemClickListener = l;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        ViewHolder holder;
        // A recycled view already carries its holder and listener, so only the image and position
        // tag are refreshed below.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.find_letters_select_item, container, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

            // Created once per inflated view. It reads the position tag at click time, so a reused
            // view reports the page it shows now.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, (int) v.getTag(R.id.item_position));
                    }
                }
            });
        }

        // getView is only reached for positions below getCount, and getCount is 0 while items is
        // null.
        holder.vIcon.loadRes(items.get(position));
        convertView.setTag(R.id.item_position, position);

        return convertView;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void notifyDataSetChanged() {
        // Example: with 3 items, the next 3 getItemPosition calls return POSITION_NONE, and later
        // calls fall back to the default.
        pendingRefreshCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Force every page to be rebuilt once after a data change
        if (pendingRefreshCount > 0) {
            pendingRefreshCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    static class ViewHolder {
        @BindView(R.id.v_icon)
        BqImageView vIcon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Asks for a resize to the library's width and height sizes when images are loaded
            // into the icon.
            vIcon.suggestResize(BqImage.Size.width, BqImage.Size.height);
        }
    }
}
