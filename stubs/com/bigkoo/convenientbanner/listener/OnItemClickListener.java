// Stand-in for bigkoo ConvenientBanner's page click listener (com.bigkoo.convenientbanner.listener.OnItemClickListener), not served.
package com.bigkoo.convenientbanner.listener;

/** Told the data position of a tapped banner page. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
