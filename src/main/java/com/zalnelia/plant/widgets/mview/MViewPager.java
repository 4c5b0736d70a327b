package com.zalnelia.plant.widgets.mview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager of the daily-plant cards; its layout leaves side margins so the scaled neighbours
 * show beside the current page.
 */
public class MViewPager extends ViewPager {

    /**
     * This behaves as a plain ViewPager. The two-argument constructor is the one used when it is
     * inflated from XML.
     */
    public MViewPager(Context context) {
        super(context);
    }

    public MViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
