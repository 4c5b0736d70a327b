// Stand-in for bigkoo ConvenientBanner's page holder (com.bigkoo.convenientbanner.holder.Holder), not served.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** Builds the view of one banner page and fills it with that page's data. */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
