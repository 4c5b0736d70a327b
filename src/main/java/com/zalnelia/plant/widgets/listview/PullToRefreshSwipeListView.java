/*
 * Puts a SwipeListView inside the pull-to-refresh base, which builds the list through
 * createRefreshableView. During a vertical drag the base asks the two readiness checks whether a
 * pull may begin at the top or at the bottom.
 */
package com.zalnelia.plant.widgets.listview;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.PullToRefreshBase;
import com.zalnelia.plant.widgets.mview.SwipeListView;

/**
 * Pull-to-refresh wrapper around a SwipeListView, pulled vertically.
 */
public class PullToRefreshSwipeListView extends PullToRefreshBase<SwipeListView> {

    public PullToRefreshSwipeListView(Context context) {
        super(context);
    }

    public PullToRefreshSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeListView createRefreshableView(Context context, AttributeSet attrs) {
        return new SwipeListView(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // canScrollVertically(-1) turns false once the list rests at its top, so a pull from the
        // top starts only then; a list too short to scroll is ready at both ends.
        return !mRefreshableView.canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // The same test at the bottom edge: a pull from the end starts only once the last row is
        // fully in view.
        return !mRefreshableView.canScrollVertically(1);
    }
}
