/*
 * Builds nineoldandroids property animations on a View: a horizontal shake that focuses the view
 * when it ends, two grow-and-return scale pulses that differ only in interpolator, and an alpha
 * fade. One lazily created instance holds the bounce and overshoot interpolators, which every
 * animation of that kind reuses.
 */
package com.zalnelia.plant.base.util;

import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.view.ViewHelper;

/**
 * 动画相关Helper
 */
public class AnimationHelper {

    /**
     * Created on the first getInstance call and then kept in this static field.
     */
    private static AnimationHelper instance = null;
    private final BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private final OvershootInterpolator overshootInterpolator = new OvershootInterpolator();

    public static AnimationHelper getInstance() {
        if (instance == null) {
            instance = new AnimationHelper();
        }
        return instance;
    }

    /**
     * view动画：颤抖
     */
    public void viewAnimationQuiver(final View view) {
        float ANIMATION_START_X = -20.0f;
        float ANIMATION_END_X = 20.0f;
        // Keyframes move translationX from -20 to 20 and back to 0 pixels, so the view ends where
        // it started.
        ObjectAnimator animation = ObjectAnimator.ofFloat(view, "translationX", ANIMATION_START_X,
                ANIMATION_END_X, 0.0f);
        animation.setInterpolator(bounceInterpolator);
        animation.setDuration(500).start();
        // The end callback moves focus to the view once the 500 ms shake finishes; the other
        // callbacks do nothing.
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                focusView(view);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * View动画：先放大再还原，使用弹跳插值器
     */
    public void viewAnimationScalBI(View view) {
        float ANIMATION_START_X = 1.0f;
        float ANIMATION_MID_X = 1.5f;
        float ANIMATION_END_X = 1.0f;
        PropertyValuesHolder pva1 = PropertyValuesHolder.ofFloat("scaleX",
                ANIMATION_START_X, ANIMATION_MID_X, ANIMATION_END_X);
        PropertyValuesHolder pva2 = PropertyValuesHolder.ofFloat("scaleY",
                ANIMATION_START_X, ANIMATION_MID_X, ANIMATION_END_X);
        // Shifting right by one halves the size, which puts the pivot at the view's center so it
        // grows evenly. A view not yet laid out has width 0, which gives pivot 0.
        ViewHelper.setPivotX(view, view.getWidth() >> 1);
        ViewHelper.setPivotY(view, view.getHeight() >> 1);
        // Scale runs 1 → 1.5 → 1 over 300 ms on both axes, and the bounce interpolator makes the
        // return settle with rebounds.
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofPropertyValuesHolder(view, pva1, pva2).setDuration(300);
        objectAnimator.setInterpolator(bounceInterpolator);
        objectAnimator.start();
    }

    /**
     * View动画：先放大再还原,使用超出插值器
     */
    public void viewAnimationScalQI(View view) {
        float ANIMATION_START_X = 1.0f;
        float ANIMATION_MID_X = 1.5f;
        float ANIMATION_END_X = 1.0f;
        PropertyValuesHolder pva1 = PropertyValuesHolder.ofFloat("scaleX",
                ANIMATION_START_X, ANIMATION_MID_X, ANIMATION_END_X);
        PropertyValuesHolder pva2 = PropertyValuesHolder.ofFloat("scaleY",
                ANIMATION_START_X, ANIMATION_MID_X, ANIMATION_END_X);
        ViewHelper.setPivotX(view, view.getWidth() >> 1);
        ViewHelper.setPivotY(view, view.getHeight() >> 1);
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofPropertyValuesHolder(view, pva1, pva2).setDuration(300);
        // The overshoot interpolator pushes past the end keyframe before settling, unlike the
        // bounce variant above.
        objectAnimator.setInterpolator(overshootInterpolator);
        objectAnimator.start();
    }

    /**
     * 渐隐渐现动画
     *
     * @param textView 需要设置动画的View
     * @param start    开始透明度
     * @param end      结束透明度
     */
    public void viewAnimationAlpha(View textView, float start, float end) {
        PropertyValuesHolder pva = PropertyValuesHolder.ofFloat("alpha", start, end);

        // Runs for 300 ms from start to end alpha, for example 0 to 1 to fade in. The animator is
        // not returned, so callers cannot cancel it.
        ObjectAnimator.ofPropertyValuesHolder(textView, pva).setDuration(300).start();
    }

    /**
     * view获取焦点
     */
    private void focusView(View view) {
        if (view == null) {
            return;
        }
        // requestFocus followed by requestFocusFromTouch tries both normal and touch-mode focus; a
        // view that is not focusable stays unfocused.
        view.findFocus();
        view.requestFocus();
        view.requestFocusFromTouch();
    }
}
