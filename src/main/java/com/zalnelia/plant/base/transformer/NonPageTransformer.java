package com.zalnelia.plant.base.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Default transformer: gives every page a near-identity horizontal scale.
 */
public class NonPageTransformer implements ViewPager.PageTransformer {
    /**
     * A shared stateless instance, used as the default inner transformer.
     */
    public final static ViewPager.PageTransformer instance = new NonPageTransformer();

    @Override
    public void transformPage(View page, float position) {
        // Every page gets a scale of 0.999 rather than exactly 1, whatever its position.
        page.setScaleX(0.999f);
    }
}
