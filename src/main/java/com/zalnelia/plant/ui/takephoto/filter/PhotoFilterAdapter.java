/*
 * Feeds the filter strip with one PhotoFilterItemView per filter effect, each showing the same
 * source bitmap under its own filter. The fragment's click listener writes selectedPosition.
 */
package com.zalnelia.plant.ui.takephoto.filter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnelia.plant.ui.takephoto.filter.util.FilterEffect;

import java.util.List;

public class PhotoFilterAdapter extends BaseAdapter {

	int selectedPosition;

	private Bitmap bitmap;
	private List<FilterEffect> effects;

	PhotoFilterAdapter(List<FilterEffect> effects) {
		this.effects = effects;
	}

	void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		// Redraws every item so the thumbnails pick up the bitmap once it loads; until then bitmap
		// is null.
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoFilterItemView itemView = null;
		if (convertView == null) {
			// Item size comes from the list's height when a row is first created; recycled rows
			// keep the size they were built with.
			itemView = new PhotoFilterItemView(parent.getContext(), parent.getHeight());
		}
		else {
			itemView = (PhotoFilterItemView) convertView;
		}
		itemView.setFilterEffect(effects.get(position));
		itemView.setBitmap(bitmap);
		return itemView;
	}

	@Override
	public int getCount() {
		// A null list gives an empty strip.
		return effects == null ? 0 : effects.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
