/*
 * Page holder for the banner carousel. createView makes one center-cropped image view per page,
 * and UpdateUI rebinds it to the banner at each position, replacing its click listener each time.
 * The listener from setListener is shared by taps on every page.
 */
package com.zalnelia.plant.widgets.mview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.base.imp.MCallBackListener;
import com.zalnelia.plant.base.manager.ActionManager;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.category.Banner;

/**
 * Banner page: shows the banner's image; a tap runs the banner's action, then tells the listener.
 */
public class BannerView implements Holder<Banner> {
    private BqImageView imageView;
    private MCallBackListener listener;

    public void setListener(MCallBackListener listener) {
        this.listener = listener;
    }

    @Override
    public View createView(Context context) {
        imageView = new BqImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, final Banner data) {
        // A null banner, or a banner without an image, loads an empty URL.
        ImageBean image = data == null ? null : data.getImage();
        imageView.load(image == null ? "" : image.getUrl());
        // A new listener replaces the old one, so a recycled page never runs the previous banner's
        // action.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner's own action runs first, then the listener gets the same banner.
                ActionManager.startAction(data);
                if (listener != null) {
                    listener.onCallBack(data);
                }
            }
        });
    }
}
