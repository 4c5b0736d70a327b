package com.zalnelia.plant.widgets.mview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView base for views that inflate their own content into themselves.
 */
public class MScrollview extends ScrollView {

    /**
     * This adds no behaviour. Each constructor passes straight to ScrollView, so it inflates from
     * XML like one.
     */
    public MScrollview(Context context) {
        super(context);
    }

    public MScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
