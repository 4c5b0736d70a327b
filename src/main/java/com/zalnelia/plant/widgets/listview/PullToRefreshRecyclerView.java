package com.zalnelia.plant.widgets.listview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.PullToRefreshBase;

/**
 * Pull-to-refresh wrapper around a vertical RecyclerView. Besides pulling up, a screen can load the
 * next page when the list's last item shows: {@link #isPrepareLastItemVisible()}, switched off with
 * setPrepareLoad(false) once a page comes back empty.
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    /**
     * Starts on. After setPrepareLoad(false), isPrepareLastItemVisible() reports false until it is
     * switched back on.
     */
    private boolean prepareLoad = true;

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshRecyclerView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshRecyclerView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    /**
     * The content view is built from the same attrs this view was inflated with.
     */
    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new RecyclerView(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // canScrollVertically(-1) is false only when nothing lies above, so a pull from the start
        // is allowed only at the top of the list.
        return !mRefreshableView.canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // Likewise, a pull from the end is allowed only when nothing lies below.
        return !mRefreshableView.canScrollVertically(1);
    }

    public void setPrepareLoad(boolean prepareLoad) {
        this.prepareLoad = prepareLoad;
    }

    /**
     * True when loading ahead is on and the last item of the adapter is laid out on screen.
     */
    public boolean isPrepareLastItemVisible() {
        RecyclerView.LayoutManager manager = mRefreshableView.getLayoutManager();
        if (!prepareLoad || manager == null) return false;
        int last = manager.getItemCount() - 1;
        // An empty adapter gives last = -1, so no item can count as the last one.
        if (last < 0) return false;
        // Only children that are laid out are checked, from the bottom up. An item scrolled off
        // screen has no child and is not found.
        for (int i = manager.getChildCount() - 1; i >= 0; i--) {
            if (manager.getPosition(manager.getChildAt(i)) == last) return true;
        }
        return false;
    }
}
