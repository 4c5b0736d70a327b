/*
 * Supplies one zoomable photo page per article, recycling page views through a holder kept in each
 * view's tag. Each page loads the article's first image resized to the maximum width, forwards
 * taps to the click listener the fragment sets, and opens a save menu on long press.
 */
package com.zalnelia.plant.ui.other.photopreview.info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.android.framework.image.BqImage;
import com.zalnelia.android.framework.image.BqPhotoView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.helper.RecyclingPagerAdapter;
import com.zalnelia.plant.base.imp.MItemClickListener;
import com.zalnelia.plant.base.util.ListUtil;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.widgets.mview.SavePictureView;

import java.util.List;

public class PhotoPreviewInfoPagerAdapter extends RecyclingPagerAdapter {
    /**
     * Held as given rather than copied; getCount treats null as empty but getItem expects a list.
     */
    private List<ArticleDetail> details;
    private final LayoutInflater inflater;
    private MItemClickListener itemClickListener;
    private Context context;

    public void setItemClickListener(MItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public PhotoPreviewInfoPagerAdapter(Context context, List<ArticleDetail> details) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.details = details;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        ViewHolder holder;
        // A recycled view already carries its holder in the tag, so only its content and listeners
        // are reset.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.photopreview_item, container, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ArticleDetail articleDetail = getItem(position);
        int sizeOf = ListUtil.sizeOf(articleDetail.getImages());

        // Articles without images load the empty path.
        String path = "";
        if (sizeOf > 0) {
            path = articleDetail.getImages().get(0).getUrl();
        }

        String url = Utils.resetUrlWidth(path, BqImage.ImageSize.MAX_WIDTH);
        holder.pdImage.load(url);

        holder.pdImage.setOnPhotoTapListener(new BqPhotoView.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(BqPhotoView view) {
                // Passes a null view together with the captured position.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(null, position);
            }
        });

        final String imageUrl = path;
        holder.pdImage.setOnPhotoLongClickListener(new BqPhotoView.OnPhotoLongClickListener() {
            @Override
            public boolean onPhotoLongClick(BqPhotoView v) {
                // The menu gets the original path, not the width-adjusted URL; returning false
                // leaves the long press unconsumed.
                SavePictureView savePictureView = new SavePictureView(context, imageUrl);
                savePictureView.showMoreMenuView();
                return false;
            }
        });

        return convertView;
    }

    @Override
    public int getCount() {
        return details == null ? 0 : details.size();
    }

    public ArticleDetail getItem(int position) {
        return details.get(position);
    }

    static class ViewHolder {
        @BindView(R.id.pd_image)
        BqPhotoView pdImage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
