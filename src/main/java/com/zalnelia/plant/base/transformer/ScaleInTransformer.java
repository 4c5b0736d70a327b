/*
 * Scales pages down to a configurable factor, 0.85 by default, as they move off center, with the
 * pivot moved toward the side facing the center. The wrapped transformer runs first.
 */
package com.zalnelia.plant.base.transformer;

import android.annotation.TargetApi;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 放大扭曲
 */
public class ScaleInTransformer extends BasePageTransformer {

    /**
     * Scale for pages fully off screen; a page at position 0 gets 1.
     */
    private float scale = 0.85f;

    public ScaleInTransformer() {
    }

    public ScaleInTransformer(float scale, ViewPager.PageTransformer transformer) {
        this.scale = scale;
        this.transformer = transformer;
    }

    public ScaleInTransformer(float scale) {
        this(scale, NonPageTransformer.instance);
    }

    public ScaleInTransformer(ViewPager.PageTransformer transformer) {
        this(0.85f, transformer);
    }

    @Override
    @TargetApi(11)
    public void pageTransform(View page, float position) {
        int pageWidth = page.getWidth();
        // Pivots are reset to the center first, and each branch then overrides pivotX.
        page.setPivotY(page.getHeight() / 2);
        page.setPivotX(pageWidth / 2);

        if (position < -1) { // [-Infinite,-1)
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setPivotX(pageWidth);
        } else if (position <= 1) { // [-1,1]
            if (position < 0) { // [-1,0]
                // 由0到1，scale从scale到1
                float sc = (1 - scale) * (1 + position) + scale;
                page.setScaleX(sc);
                page.setScaleY(sc);
                page.setPivotX(pageWidth * (-position * 0.5f + 0.5f));
            } else { // [0,1]
                // 由1到0，scale从1到scale
                float sc = (1 - scale) * (1 - position) + scale;
                page.setScaleX(sc);
                page.setScaleY(sc);
                // At position 0.5 the pivot sits at a quarter of the width and reaches the left
                // edge at position 1, mirroring the left-side case.
                page.setPivotX(pageWidth * ((1 - position) * 0.5f));
            }
        } else {
            page.setPivotX(0);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
