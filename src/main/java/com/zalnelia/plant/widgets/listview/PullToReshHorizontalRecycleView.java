/*
 * Puts a RecyclerView inside the pull-to-refresh base and reports a horizontal drag direction. The
 * base then asks the two readiness checks to decide whether a sideways pull may start at the left
 * or the right end.
 */
package com.zalnelia.plant.widgets.listview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.PullToRefreshBase;

/**
 * Pull-to-refresh wrapper around a RecyclerView that scrolls sideways: pulled from its left or
 * right end.
 */
public class PullToReshHorizontalRecycleView extends PullToRefreshBase<RecyclerView> {

    public PullToReshHorizontalRecycleView(Context context) {
        super(context);
    }

    public PullToReshHorizontalRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        // attrs are passed on so XML attributes reach the RecyclerView; a layout manager must
        // still be set on it before it shows any items.
        return new RecyclerView(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.HORIZONTAL;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // False only at the left end, so a pull from the start begins there; content narrower than
        // the view is ready at both ends.
        return !mRefreshableView.canScrollHorizontally(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return !mRefreshableView.canScrollHorizontally(1);
    }
}
