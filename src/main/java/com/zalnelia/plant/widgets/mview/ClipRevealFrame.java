/*
 * Draws its children through a circle whose radius is animated. reveal stores the center and the
 * start radius, turns clipping on, and returns an unstarted animator that updates radius and
 * redraws on each frame; dispatchDraw clips the children to that circle while clipping is on.
 * showContent makes the frame visible and turns clipping off when it ends, so the whole frame
 * draws again. hideContent leaves clipping on and makes the frame INVISIBLE at the end. Both share
 * one set of circle fields, so starting one while the other runs lets two animators write radius.
 */
package com.zalnelia.plant.widgets.mview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout drawn through a growing or shrinking circle: showContent reveals it from a point,
 * hideContent closes it back to a point and then tells the OnAnimationEnd listener.
 */
public class ClipRevealFrame extends FrameLayout {

    /**
     * Milliseconds, used for both the reveal and the hide.
     */
    private static final long DURATION = 400;

    /**
     * Reused on every frame, so drawing allocates no new path.
     */
    private final Path revealPath = new Path();
    /**
     * Set at the start of each animation; only a finished show clears it.
     */
    private boolean clipOutlines;
    private float centerX;
    private float centerY;
    private float radius;

    private OnAnimationEnd animationHideEnd;

    public ClipRevealFrame(Context context) {
        super(context);
    }

    public ClipRevealFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipRevealFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimationHideEnd(OnAnimationEnd animationHideEnd) {
        this.animationHideEnd = animationHideEnd;
    }

    public void showContent(int x, int y, float startRadius, float endRadius) {
        // Made visible before the animator starts, so the first frame already draws the circle at
        // startRadius.
        setVisibility(VISIBLE);
        ValueAnimator animator = reveal(x, y, startRadius, endRadius);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                clipOutlines = false;
                invalidate();
            }
        });
        animator.start();
    }

    public void hideContent(int x, int y, float startRadius, float endRadius) {
        ValueAnimator animator = reveal(x, y, startRadius, endRadius);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clipping stays on with the final radius; the next showContent resets it through
                // reveal.
                setVisibility(INVISIBLE);
                if (animationHideEnd != null) {
                    animationHideEnd.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    /**
     * Example: center (100, 200), radius 0 to 500 over 400 ms; the default accelerate-decelerate
     * timing reaches a radius of 250 at 200 ms.
     */
    private ValueAnimator reveal(int x, int y, float startRadius, float endRadius) {
        centerX = x;
        centerY = y;
        radius = startRadius;
        clipOutlines = true;
        // Returned unstarted, so each caller can add its end listener before start.
        ValueAnimator animator = ValueAnimator.ofFloat(startRadius, endRadius);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                radius = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        return animator;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!clipOutlines) {
            super.dispatchDraw(canvas);
            return;
        }
        // Save and restore keep the clip from reaching anything drawn after the children.
        int save = canvas.save();
        revealPath.reset();
        // The circle uses the frame's own coordinates, so x and y must be given relative to this
        // view.
        revealPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
        canvas.clipPath(revealPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    public interface OnAnimationEnd {
        void onAnimationEnd();
    }
}
