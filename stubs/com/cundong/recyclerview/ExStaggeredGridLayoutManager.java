// Stand-in for cundong's ExStaggeredGridLayoutManager (com.cundong.recyclerview), not served.
package com.cundong.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * A staggered grid that is given a span size lookup. In a staggered grid the header and footer
 * of a {@link HeaderAndFooterRecyclerViewAdapter} already take the full width (their layout
 * params are full-span), which is what the lookup says for them.
 */
public class ExStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    private GridLayoutManager.SpanSizeLookup spanSizeLookup;

    public ExStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }
}
