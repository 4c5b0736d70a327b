/*
 * Runs an optional inner PageTransformer first and then the subclass's pageTransform, so subclass
 * settings win wherever both set the same property.
 */
package com.zalnelia.plant.base.transformer;

import android.annotation.TargetApi;
import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    /**
     * Defaults to the shared NonPageTransformer; a null value skips the inner step.
     */
    protected ViewPager.PageTransformer transformer = NonPageTransformer.instance;

    @Override
    @TargetApi(11)
    public void transformPage(View page, float position) {
        if (transformer != null) {
            transformer.transformPage(page, position);
        }
        pageTransform(page, position);
    }

    /**
     * implement page transform here
     */
    protected abstract void pageTransform(View page, float position);
}
