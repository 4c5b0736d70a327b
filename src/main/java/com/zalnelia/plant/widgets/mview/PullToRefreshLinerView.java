/*
 * Pull-to-refresh wrapper whose refreshable content is a plain LinearLayout that scrolls
 * vertically. The base class asks isReadyForPullStart and isReadyForPullEnd when a drag can become
 * a pull from the top or the bottom.
 */
package com.zalnelia.plant.widgets.mview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.PullToRefreshBase;

public class PullToRefreshLinerView  extends PullToRefreshBase {

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createLinearLayout(context, attrs);
    }


    public PullToRefreshLinerView(Context context) {
        super(context);
    }

    public PullToRefreshLinerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLinerView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshLinerView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }
    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    protected LinearLayout createLinearLayout(Context context, AttributeSet attrs) {
        return new LinearLayout(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // A pull from the top is allowed only while the layout is not scrolled at all.
        return mRefreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        LinearLayout ll = (LinearLayout) mRefreshableView;
        View scrollViewChild = ll.getChildAt(0);
        if (null != scrollViewChild) {
            // The end is reached once scrollY covers the child's extra height. For example, a 1500
            // px child in a 1000 px wrapper needs scrollY of at least 500. With no child, pulling
            // from the end is never ready.
            return mRefreshableView.getScrollY() >= (scrollViewChild.getHeight() -getHeight());
        }
        return false;
    }

}
