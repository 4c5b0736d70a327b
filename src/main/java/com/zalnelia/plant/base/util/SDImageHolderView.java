/*
 * Creates the banner's image view once, then loads the item's URL into it on each update.
 */
package com.zalnelia.plant.base.util;

import android.content.Context;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.data.ImageBean;

/**
 * Banner page that shows one image of a commodity.
 */
public class SDImageHolderView implements Holder<ImageBean> {
    private BqImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new BqImageView(context);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, ImageBean data) {
        // Relies on createView having run first; a null item loads an empty URL.
        imageView.load(data == null ? "" : data.getUrl());
    }
}
