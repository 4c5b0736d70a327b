/*
 * Connects PhotoPreviewInfoFragment to its layout: the constructor looks up the clip frame, pager
 * and info view by id and assigns them to the fragment's fields, and unbind clears them again.
 */
package com.zalnelia.plant.ui.other.photopreview.info;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.ClipRevealFrame;
import com.zalnelia.plant.widgets.mview.MultiTouchViewPager;

public class PhotoPreviewInfoFragment_ViewBinding implements Unbinder {
    private PhotoPreviewInfoFragment target;

    public PhotoPreviewInfoFragment_ViewBinding(PhotoPreviewInfoFragment target, View source) {
        this.target = target;

        // Each lookup fails at once if the view is absent or of another type, so the layout must
        // contain all three ids.
        target.vClipReveal = Utils.findRequiredViewAsType(source, R.id.v_clipreveal, "field 'vClipReveal'", ClipRevealFrame.class);
        target.vpImage = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'vpImage'", MultiTouchViewPager.class);
        target.vInfo = Utils.findRequiredViewAsType(source, R.id.v_info, "field 'vInfo'", ArticleInfoView.class);
    }

    @Override
    public void unbind() {
        PhotoPreviewInfoFragment target = this.target;
        // A second unbind throws, since the target is dropped on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vClipReveal = null;
        target.vpImage = null;
        target.vInfo = null;
    }
}
