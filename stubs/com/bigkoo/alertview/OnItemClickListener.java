// Stand-in for bigkoo AlertView's button listener (com.bigkoo.alertview.OnItemClickListener), not served.
package com.bigkoo.alertview;

/** Told which button of an {@link AlertView} was tapped: -1 for cancel, else the button index. */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
