/*
 * Pages at or left of center are reset to no translation and full scale, while pages entering from
 * the right fade and shrink toward 0.75.
 */
package com.zalnelia.plant.base.transformer;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class DepthPageTransformer extends BasePageTransformer {

    @Override
    protected void pageTransform(View page, float position) {
        if (position <= 0f) {
            ViewHelper.setTranslationX(page, 0f);
            ViewHelper.setScaleX(page, 1f);
            ViewHelper.setScaleY(page, 1f);
        } else if (position <= 1) {
            final float MIN_SCALE = 0.75f;
            final float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            ViewHelper.setAlpha(page, 1 - position);
            ViewHelper.setPivotY(page, 0.5f * page.getHeight());
            // Offsetting by -position times the width cancels the pager's slide. At 0.5 the page
            // stays in place with alpha 0.5 and scale 0.875.
            ViewHelper.setTranslationX(page, page.getWidth() * -position);
            ViewHelper.setScaleX(page, scale);
            ViewHelper.setScaleY(page, scale);
        }
    }
}
