// Stand-in for cundong's HeaderSpanSizeLookup (com.cundong.recyclerview), not served.
package com.cundong.recyclerview;

import android.support.v7.widget.GridLayoutManager;

/** Header and footer take all spans; the wrapped adapter's items take one. */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final HeaderAndFooterRecyclerViewAdapter adapter;
    private final int spanCount;

    public HeaderSpanSizeLookup(HeaderAndFooterRecyclerViewAdapter adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.isHeaderOrFooter(position) ? spanCount : 1;
    }
}
