/*
 * A filter thumbnail cell: a square GPUImageView that shows the bitmap under one filter, with a
 * translucent caption bar over its bottom edge. Every size is derived from the row height passed
 * in.
 */
package com.zalnelia.plant.ui.takephoto.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.takephoto.filter.util.FilterEffect;
import com.zalnelia.plant.ui.takephoto.filter.util.PhotoEditConfig;
import com.utils.DensityUtils;

import it.sephiroth.android.library.widget.AbsHListView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class PhotoFilterItemView extends RelativeLayout {

	FilterEffect filterEffect;
	TextView titleView;
	GPUImageView gpuImageView;

	public PhotoFilterItemView(Context context, int height) {
		super(context, null);
		float titleFontSize = DensityUtils.sp2px(14.0F);

		float imgMarginTop = height * 0.17F;
		float imgMargin = height * 0.04F;
		// The image side is the height minus the top margin taken twice, two small margins and the
		// caption font size; for height 200 and a 42px font, 200 - 34 - 16 - 42 - 34 = 74.
		int imgSize = (int) (height - imgMarginTop - imgMargin * 2 - titleFontSize - imgMarginTop);

		// The width adds 5% of the height on each side of the image, so the 74 example gives 74 +
		// 20 = 94.
		AbsHListView.LayoutParams lp = new AbsHListView.LayoutParams((int) (imgSize + height * 0.05F * 2), height);
		setLayoutParams(lp);

		LayoutParams imageLp = new LayoutParams(imgSize, imgSize);
		imageLp.topMargin = (int) (imgMarginTop);
		imageLp.addRule(CENTER_HORIZONTAL);
		gpuImageView = new GPUImageView(context);
		gpuImageView.setLayoutParams(imageLp);
		gpuImageView.setId(R.id.photo_filter_item_surface);
		addView(gpuImageView);

		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT; aligning the bottom, left and right edges
		// with the image makes the caption overlay its lower edge.
		LayoutParams tLp = new LayoutParams(-1, -2);
		tLp.addRule(CENTER_HORIZONTAL);
		tLp.addRule(ALIGN_BOTTOM, R.id.photo_filter_item_surface);
		tLp.addRule(ALIGN_LEFT, R.id.photo_filter_item_surface);
		tLp.addRule(ALIGN_RIGHT, R.id.photo_filter_item_surface);
		int padding = (int) imgMargin;
		titleView = new TextView(context);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		titleView.setGravity(Gravity.CENTER);
		titleView.setPadding(0, padding, 0, padding);
		titleView.setTextColor(Color.WHITE);
		titleView.setBackgroundColor(getResources().getColor(R.color.transparent35));
		titleView.setLayoutParams(tLp);
		addView(titleView);
	}

	public void setBitmap(Bitmap bitmap) {
		// Clears the image held from the previous binding before setting the new one, because the
		// adapter rebinds recycled cells.
		gpuImageView.getGPUImage().deleteImage();
		gpuImageView.setImage(bitmap);
	}

	public void setFilterEffect(FilterEffect filterEffect) {
		this.filterEffect = filterEffect;
		titleView.setText(filterEffect.getTitle());
		// Each bind builds a new filter from the effect's type.
		gpuImageView.setFilter(PhotoEditConfig.getFilter(getContext(), filterEffect.getType()));
	}
}
