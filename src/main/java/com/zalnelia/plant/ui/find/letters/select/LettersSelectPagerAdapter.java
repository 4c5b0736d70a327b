/*
 * Supplies template images to a ViewPager and reuses item views through RecyclingPagerAdapter,
 * with a ViewHolder stored as each view's tag. The current position is stored under a second tag
 * key, so one click listener per view can report whichever position the view shows now.
 * notifyDataSetChanged and getItemPosition work together to make the pager rebuild its existing
 * pages after updateItems.
 */
package com.zalnelia.plant.ui.find.letters.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.helper.RecyclingPagerAdapter;
import com.zalnelia.plant.base.imp.MItemClickListener;

import java.util.List;

public class LettersSelectPagerAdapter extends RecyclingPagerAdapter {
    private List<Integer> items;

    /**
     * This counts how many more getItemPosition calls should answer POSITION_NONE after the last
     * data change.
     */
    private int pendingItemCount = 0;

    private final LayoutInflater inflater;
    public MItemClickListener itemClickListener;

    LettersSelectPagerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void updateItems(List<Integer> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemClickListener(MItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View getView(final int position, View itemView, ViewGroup container) {
        ViewHolder holder;
        // A recycled view already carries its holder and click listener, so only the image and the
        // position tag are refreshed below.
        if (itemView != null) {
            holder = (ViewHolder) itemView.getTag();
        } else {
            itemView = inflater.inflate(R.layout.find_letters_select_item, container, false);
            holder = new ViewHolder(itemView);
            itemView.setTag(holder);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The position is read from the tag at click time, not captured from
                        // getView, because the view may since have been reused for another page.
                        itemClickListener.onItemClick(v, (int) v.getTag(R.id.item_position));
                    }
                }
            });
        }

        // items cannot be null here, because getCount returns 0 for null and the pager then asks
        // for no views.
        holder.vIcon.loadRes(items.get(position));
        itemView.setTag(R.id.item_position, position);
        return itemView;
    }

    static class ViewHolder {
        @BindView(R.id.v_icon)
        BqImageView vIcon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void notifyDataSetChanged() {
        // The count is taken before the super call, because during notifyDataSetChanged the
        // ViewPager calls getItemPosition for each page it holds.
        pendingItemCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // For example, after updateItems with two ids, pendingItemCount is 2. The first two calls
        // return POSITION_NONE, so the pager destroys and recreates those pages, and later calls
        // defer to the superclass.
        if (pendingItemCount > 0) {
            pendingItemCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

}
