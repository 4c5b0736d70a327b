/*
 * Small view helpers: generic findViewById casts, one-pixel-line dividers added to a parent,
 * measuring a view with no size limits, background setting by API level, rounded colour drawables,
 * bitmap resizing, and a click wrapper. The wrapper disables its view for 300 ms after each click,
 * then TaskUtil posts a task on the UI thread to enable it again. That task holds the view only
 * through a weak reference; apart from it, the class keeps no state.
 */
package com.zalnelia.plant.base.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.lang.ref.WeakReference;

public class ViewUtil {
    public static <T extends View> T findViewById(View view, int id) {
        // The cast is unchecked, so a wrong T fails only as a ClassCastException where the caller
        // assigns the result.
        return (T) view.findViewById(id);
    }

    public static <T extends View> T findViewById(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    // 添加水平分割线
    public static void addHorizontalLine(ViewGroup viewGroup, int color, int height) {
        View view = new View(viewGroup.getContext());
        view.setBackgroundColor(color);

        // The divider fills the parent's width at the given height in pixels; addView builds the
        // parent's own layout params from these two sizes.
        viewGroup.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    // 添加垂直分割线
    public static void addVerticalLine(ViewGroup viewGroup, int color, int width) {
        View view = new View(viewGroup.getContext());
        view.setBackgroundColor(color);

        viewGroup.addView(view, width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static int getViewMeasuredHeight(View view) {
        // Measuring with UNSPECIFIED in both axes gives the size the view wants with no limits,
        // which can differ from its size after layout in its parent.
        measureView(view);
        return view.getMeasuredHeight();
    }

    public static int getViewMeasuredWidth(View view) {
        measureView(view);
        return view.getMeasuredWidth();
    }

    private static void measureView(View child) {
        child.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    public static void setBackground(View view, Drawable background) {
        // View.setBackground exists from API 16 on; older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(background);
        } else {
            view.setBackgroundDrawable(background);
        }
    }

    public static GradientDrawable getGradientDrawable(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * The two scale factors are computed separately, so the aspect ratio can change: 200 by 100
     * resized to 100 by 100 uses factors 0.5 and 1.0. A null input returns null.
     */
    public static Bitmap setBitmapSize(Bitmap bm, int newWidth, int newHeight) {
        if (bm == null) {
            return null;
        }

        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

    public static void debounceClick(final View target, final View.OnClickListener listener) {
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The view is disabled before the listener runs, so further taps within the 300 ms
                // window are ignored; the listener always receives target.
                target.setEnabled(false);
                listener.onClick(target);
                TaskUtil.postOnUiThreadDelayed(new RestoreViewEnableTask(target), 300L);
            }
        });
    }

    /**
     * The weak reference means a pending task does not keep a removed view in memory; if the view
     * has been collected, run does nothing.
     */
    private static class RestoreViewEnableTask implements Runnable {
        WeakReference<View> viewRef;

        public RestoreViewEnableTask(View view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            View view = viewRef.get();
            if (view != null)
                view.setEnabled(true);
        }
    }
}
