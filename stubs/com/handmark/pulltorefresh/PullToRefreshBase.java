// Stand-in for the handmark pull-to-refresh base view (com.handmark.pulltorefresh.PullToRefreshBase), not served.
package com.handmark.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Holds a refreshable view {@link #mRefreshableView}, with a progress indicator before it (pull
 * from start) and one after it (pull from end). Dragging past the threshold while the view is at
 * its start ({@link #isReadyForPullStart()}) or end ({@link #isReadyForPullEnd()}), as the mode
 * allows, calls the listener.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED(false, false),
        PULL_FROM_START(true, false),
        PULL_DOWN_TO_REFRESH(true, false),
        PULL_UP_TO_REFRESH(false, true),
        BOTH(true, true);

        final boolean start;
        final boolean end;

        Mode(boolean start, boolean end) {
            this.start = start;
            this.end = end;
        }
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    /** Only used as a constructor argument type; indicators are plain progress bars. */
    public enum AnimationStyle {
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;

    /** The refreshable view. */
    protected T mRefreshableView;

    private Mode mode = Mode.BOTH;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private View startIndicator;
    private View endIndicator;
    private int touchSlop;
    private int threshold;
    private boolean dragging;
    private boolean fromStart;
    private float initialMotion, lastMotion, lastOther;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        this.mode = mode;
        init(context, null);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        this(context, mode);
    }

    /** Creates the refreshable view. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view is at its start, so a pull from start may begin. */
    protected abstract boolean isReadyForPullStart();

    /** True when the refreshable view is at its end, so a pull from end may begin. */
    protected abstract boolean isReadyForPullEnd();

    public abstract Orientation getPullToRefreshScrollDirection();

    private void init(Context context, AttributeSet attrs) {
        boolean vertical = getPullToRefreshScrollDirection() != Orientation.HORIZONTAL;
        setOrientation(vertical ? VERTICAL : HORIZONTAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (48 * getResources().getDisplayMetrics().density);

        startIndicator = new ProgressBar(context);
        startIndicator.setVisibility(GONE);
        endIndicator = new ProgressBar(context);
        endIndicator.setVisibility(GONE);

        mRefreshableView = createRefreshableView(context, attrs);
        LayoutParams indicatorLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorLp.gravity = android.view.Gravity.CENTER;
        addView(startIndicator, indicatorLp);
        addView(mRefreshableView, vertical ? new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f)
                : new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        addView(endIndicator, new LayoutParams(indicatorLp));
    }

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** Shows the start indicator and asks the listener for a pull-down refresh. */
    public void setRefreshing() {
        setRefreshing(true);
    }

    public void setRefreshing(boolean doScroll) {
        if (!refreshing) {
            startRefresh(true);
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
        startIndicator.setVisibility(GONE);
        endIndicator.setVisibility(GONE);
    }

    private void startRefresh(boolean start) {
        refreshing = true;
        (start ? startIndicator : endIndicator).setVisibility(VISIBLE);
        if (listener != null) {
            if (start) {
                listener.onPullDownToRefresh(this);
            } else {
                listener.onPullUpToRefresh(this);
            }
        }
    }

    private float main(MotionEvent ev) {
        return getOrientation() == VERTICAL ? ev.getY() : ev.getX();
    }

    private float other(MotionEvent ev) {
        return getOrientation() == VERTICAL ? ev.getX() : ev.getY();
    }

    /** Starts a drag when the move goes along the pull axis, from a ready edge the mode allows. */
    private boolean checkDragStart(MotionEvent ev) {
        if (refreshing || (!mode.start && !mode.end)) {
            return false;
        }
        float diff = main(ev) - lastMotion;
        float otherDiff = other(ev) - lastOther;
        if (Math.abs(diff) > touchSlop && Math.abs(diff) > Math.abs(otherDiff)) {
            if (mode.start && diff > 0 && isReadyForPullStart()) {
                fromStart = true;
            } else if (mode.end && diff < 0 && isReadyForPullEnd()) {
                fromStart = false;
            } else {
                return false;
            }
            dragging = true;
            lastMotion = main(ev);
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                initialMotion = lastMotion = main(ev);
                lastOther = other(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragging || checkDragStart(ev);
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotion = lastMotion = main(ev);
                lastOther = other(ev);
                return !refreshing && (mode.start || mode.end);
            case MotionEvent.ACTION_MOVE:
                if (dragging || checkDragStart(ev)) {
                    lastMotion = main(ev);
                    float pull = (lastMotion - initialMotion) / FRICTION;
                    if (fromStart ? pull < 0 : pull > 0) {
                        pull = 0;
                    }
                    if (getOrientation() == VERTICAL) {
                        mRefreshableView.setTranslationY(pull);
                    } else {
                        mRefreshableView.setTranslationX(pull);
                    }
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    mRefreshableView.setTranslationX(0);
                    mRefreshableView.setTranslationY(0);
                    float pull = (main(ev) - initialMotion) / FRICTION;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && (fromStart ? pull >= threshold : -pull >= threshold)) {
                        startRefresh(fromStart);
                    }
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }
}
