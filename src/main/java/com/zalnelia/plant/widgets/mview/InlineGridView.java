package com.zalnelia.plant.widgets.mview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that does not scroll: it measures itself tall enough for all its rows, so it can sit
 * inside another scrolling list.
 */
public class InlineGridView extends GridView {

    public InlineGridView(Context context) {
        super(context);
    }

    public InlineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InlineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size a measure spec can carry, with AT_MOST: the grid takes the height of
        // all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Only the height spec is replaced. The parent's width spec is kept, so the columns still
        // fit the given width.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
