/*
 * Looks up the photo view in a pager page and assigns it to its holder, then clears it on unbind;
 * unbinding twice throws because the target is nulled the first time.
 */
package com.zalnelia.plant.ui.other.photopreview.info;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqPhotoView;
import com.zalnelia.plant.R;

public class PhotoPreviewInfoPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PhotoPreviewInfoPagerAdapter.ViewHolder target;

    public PhotoPreviewInfoPagerAdapter$ViewHolder_ViewBinding(PhotoPreviewInfoPagerAdapter.ViewHolder target, View source) {
        this.target = target;

        // Fails if the page layout lacks this id or holds another view type there.
        target.pdImage = Utils.findRequiredViewAsType(source, R.id.pd_image, "field 'pdImage'", BqPhotoView.class);
    }

    @Override
    public void unbind() {
        PhotoPreviewInfoPagerAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pdImage = null;
    }
}
