// Stand-in for sephiroth's AbsHListView (it.sephiroth.android.library.widget), base of HListView, not served.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

/** Base of {@link HListView}; gives the layout params of its item views. */
public abstract class AbsHListView extends AdapterView<ListAdapter> {

    public static class LayoutParams extends android.view.ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    public AbsHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
