/*
 * ListView whose rows can be dragged left to uncover a strip rightViewWidth pixels wide at their
 * right edge. onInterceptTouchEvent records the down point and touched row, keeping the previously
 * touched row, and takes over diagonal moves. onTouchEvent settles the swipe direction, scrolls
 * the row while dragging, and opens or closes it on release. Opening and closing animate through
 * MoveHandler messages that scroll the row step by step. rightViewShown marks that a row is open,
 * and preItemView is the row closed when the user moves on.
 */
package com.zalnelia.plant.widgets.mview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.utils.DensityUtils;

/**
 * ListView whose items can be swiped left to reveal a view on their right side
 */

public class SwipeListView extends ListView {
  /**
   * Row touched before the current one; it is closed when another row is touched or a tap lands
   * left of its strip.
   */
  private View preItemView;

  private View currentItemView;

  private float downX, downY;

  /**
   * Null until a move shows a clear direction, then true for horizontal or false for vertical;
   * cleared on each down.
   */
  private Boolean swipeHorizontal;

  /**
   * Swipe distance in pixels, 70dp by default; setRightViewWidth also takes pixels.
   */
  private int rightViewWidth = DensityUtils.dp2px(70f);

  private boolean rightViewShown;

  /**
   * Together with scrollFactor, this sets the animation: each step covers 10/50 of the distance,
   * with 10 ms between steps.
   */
  private final int scrollDivisor = 50;

  private final int scrollFactor = 10;

  /**
   * While false, gestures starting on footer rows, or on header rows for headerCanSwipe, fall back
   * to plain ListView handling.
   */
  private boolean footerCanSwipe = false;

  private boolean headerCanSwipe = false;

  public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }


  public SwipeListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }


  public SwipeListView(Context context) {
    super(context);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    float ex = ev.getX();
    float ey = ev.getY();
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        swipeHorizontal = null;
        downX = ex;
        downY = ey;
        // The list position becomes a child index by subtracting the first visible position. A
        // down outside any row keeps the old current row.
        int pos = pointToPosition((int) downX, (int) downY);
        if (pos >= 0) {
          View view = getChildAt(pos - getFirstVisiblePosition());
          preItemView = currentItemView;
          currentItemView = view;
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // On release, an open row closes if the touch began on another row or left of the strip,
        // so taps on the uncovered strip reach it.
        if (rightViewShown && (preItemView != currentItemView || isBeforeRightView(ex))) {
          closeItem(preItemView);
        }
        break;
      case MotionEvent.ACTION_MOVE:

          float dx = ex - downX;
          float dy = ey - downY;
          // A move of at least 5 px on both axes is intercepted, so onTouchEvent here decides the
          // direction instead of a child view.
          if (Math.abs(dx) >= 5 && Math.abs(dy) >= 5) return true;
        break;
    }
    return super.onInterceptTouchEvent(ev);
  }

  private boolean isBeforeRightView(float x){
    return x < ((getWidth()) - rightViewWidth);
  }

  private boolean updateSwipeDirection(float dx, float dy){
    // A direction counts only beyond 30 px and more than twice the other axis. For example, dx 40
    // with dy 15 is horizontal, while dx 40 with dy 25 stays undecided.
    if (Math.abs(dx) > 30 && Math.abs(dx) > Math.abs(dy) * 2) {
      swipeHorizontal = true;
    } else if (Math.abs(dy) > 30 && Math.abs(dy) > Math.abs(dx) * 2) {
      swipeHorizontal = false;
    } else{
      return false;
    }
    return true;
  }

  private boolean isTouchAllowedForFooter(float x, float y) {
    if (footerCanSwipe) {
      return true;
    }
    int pos = pointToPosition((int) x, (int) y);
    // Positions from the count minus the footers upward are footers. A miss gives a negative
    // position, which passes.
    return pos < getCount() - getFooterViewsCount();
  }

  private boolean isTouchAllowedForHeader(float x, float y) {
    if (headerCanSwipe) {
      return true;
    }
    int pos = pointToPosition((int) x, (int) y);
    // A negative position means no row was hit, which is allowed.
    return pos < 0 || pos >= getHeaderViewsCount();
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    float ex = ev.getX();
    float ey = ev.getY();

    // Both checks use the down point, so one decision holds for the whole gesture.
    if (!isTouchAllowedForFooter(downX, downY) || !isTouchAllowedForHeader(downX, downY)) {
      return super.onTouchEvent(ev);
    } else {
      switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
          break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
          resetPressState();
          if (rightViewShown) closeItem(preItemView);
          if(swipeHorizontal != null && swipeHorizontal) {
            // Opens when the finger moved left by more than half the strip. With a 140 px strip, a
            // 71 px drag opens and a 70 px drag closes.
            if ((downX - ex) > rightViewWidth/2) {
              openItem(currentItemView);
            } else{
              closeItem(currentItemView);
            }
            // A copy turned into ACTION_CANCEL goes to the ListView, so the swipe does not also
            // count as a row click.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            return true;
          }
          break;
        case MotionEvent.ACTION_MOVE:
          float dx = ex-downX;
          float dy = ey-downY;
          // The direction is fixed once per gesture; until then, moves go to normal list
          // scrolling.
          if(swipeHorizontal == null && !updateSwipeDirection(dx, dy)) break;
          if (swipeHorizontal) {
            if (rightViewShown && preItemView != currentItemView) closeItem(preItemView);
            // Dragging an already open row starts from its open offset, so moving right gradually
            // closes it.
            if (rightViewShown && preItemView == currentItemView) dx = dx-rightViewWidth;
            // can't scroll more than rightViewWidth
            if (dx < 0 && dx > -rightViewWidth) {
              if(currentItemView != null) currentItemView.scrollTo(-(int)dx, 0);
            }
            return true;
          }else{
            if (rightViewShown) closeItem(preItemView);
          }
          break;
      }
      return super.onTouchEvent(ev);
    }
  }

  private void resetPressState() {
    if (currentItemView != null) currentItemView.setPressed(false);
    setPressed(false);
    refreshDrawableState();
  }

  private void openItem(View view) {
    if (view == null) return;
    // Each open or close uses a fresh MoveHandler, so its step starts at 0. arg1 carries the start
    // scrollX and arg2 the target.
    Message msg = new MoveHandler().obtainMessage();
    msg.obj = view;
    msg.arg1 = view.getScrollX();
    msg.arg2 = rightViewWidth;
    msg.sendToTarget();
    rightViewShown = true;
  }

  private void closeItem(View view) {
    // Nothing is closed until a row has been touched; rightViewShown stays as it was in that case.
    if (currentItemView == null || view == null) return;
    Message msg = new MoveHandler().obtainMessage();
    msg.obj = view;
    msg.arg1 = view.getScrollX();
    msg.arg2 = 0;
    msg.sendToTarget();
    rightViewShown = false;
  }


  @SuppressLint("HandlerLeak")
  class MoveHandler extends Handler {
    int step = 0;
    int startX;
    int targetX;
    View targetView;
    private boolean running = false;

    private void reset() {
      running = false;
      step = 0;
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // Step 0 marks the first message of an animation, which supplies the view, start and target.
      // Later messages are empty and sent by this handler to itself.
      if (step == 0) {
        if (running) return;
        running = true;

        targetView = (View)msg.obj;
        startX = msg.arg1;
        targetX = msg.arg2;

        // The step is a fifth of the distance, truncated. From 0 to 140, step 28 reaches 140 on
        // the fifth message, and a sixth passes it and is clamped. Distances under 10 px jump
        // straight to the target.
        step = (int) (scrollFactor*(targetX-startX)*1.0/scrollDivisor);
        if (step < 0 && step > -1) {
          step = -1;
        } else if (step > 0 && step < 1) {
          step = 1;
        }
        if (Math.abs(targetX-startX) < scrollFactor) {
          targetView.scrollTo(targetX, 0);
          reset();
          return;
        }
      }
      startX += step;
      // Finishes only after passing the target, then clamps back to it.
      boolean finish = (step > 0 && startX > targetX) || (step < 0 && startX < targetX);
      if (finish) {
        startX = targetX;// don't overshoot the target
      }
      targetView.scrollTo(startX, 0);
      invalidate();
      if (!finish) {
        // The next step arrives on this same handler after scrollFactor milliseconds, 10 ms.
        sendEmptyMessageDelayed(0, scrollFactor);
      } else {
        reset();
      }
    }
  }


  public int getRightViewWidth() {
    return rightViewWidth;
  }

  /**
   * 右侧视图的宽度(px)
   */
  public void setRightViewWidth(int rightViewWidth) {
    this.rightViewWidth = rightViewWidth;
  }


  public void setFooterViewCanSwipe(boolean canSwipe) {
    this.footerCanSwipe = canSwipe;
  }

  public void setHeaderViewCanSwipe(boolean canSwipe) {
    this.headerCanSwipe = canSwipe;
  }

  public void setFooterAndHeaderCanSwipe(boolean canswipe, boolean canswipe2) {
    this.headerCanSwipe = canswipe2;
    this.footerCanSwipe = canswipe;
  }

  public void resetItems() {
    // Goes through closeItem, which returns early when preItemView or the current row is null.
    closeItem(preItemView);
  }
}
