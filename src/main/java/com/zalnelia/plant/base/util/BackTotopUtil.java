/*
 * Adds a back-to-top button to a RecyclerView. After every scroll, a listener checks whether the
 * last visible item is past a threshold and shows or removes a small PopupWindow with an up arrow
 * near the lower right of the screen. The popup is kept in the RecyclerView's tag under
 * R.id.back_arrow_up, which is how later scroll events know one is already showing. Tapping it
 * calls backToTop, and a listener on the hosting BaseActivity dismisses it when the activity is
 * destroyed. The RecyclerView's context must be a BaseActivity.
 */
package com.zalnelia.plant.base.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.utils.DensityUtils;

public class BackTotopUtil {
    /**
     * RecyclerView滚动超过指定位置时，会在右下角显示一个向上箭头图片，点击后回到顶部（离顶部较远时直接跳转，否则缓慢滚动）
     *
     * @param scrollView RecyclerView
     */
    public static void buildBackToTopListener(final RecyclerView scrollView) {
        if (scrollView == null) return;
        scrollView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on each scroll event, so the show-or-hide decision is re-evaluated
                // continuously.
                boolean isAfterToTopItemPos = isPastThreshold(recyclerView);
                setBackToTopVisible(recyclerView, isAfterToTopItemPos);
            }
        });
    }

    /**
     * 判断是否超过指定item位置
     */
    private static boolean isPastThreshold(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // A LinearLayoutManager shows the button once the last visible position passes 10; for
        // example, 11 gives true. GridLayoutManager extends LinearLayoutManager, so it takes this
        // branch too.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            int itemPos = llm.findLastVisibleItemPosition();
            return itemPos > 10;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager sglm = (StaggeredGridLayoutManager) layoutManager;
            int[] lastPos = sglm.findLastVisibleItemPositions(null);
            if (lastPos != null && lastPos.length > 0) {
                // The array has one entry per span, and only the last span's position is compared
                // against 20. Other layout managers never show the button.
                int itemPos = lastPos[lastPos.length - 1];
                return itemPos > 20;
            }
        }
        return false;
    }

    public static void backToTop(RecyclerView scrollView) {
        RecyclerView.LayoutManager layoutManager = scrollView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            int itemPos = llm.findLastVisibleItemPosition();
            // Far from the top (beyond 20 for linear, 80 for staggered) the list jumps instantly;
            // otherwise smooth scrolling animates through the remaining items.
            if (itemPos > 20) {
                scrollView.scrollToPosition(0);
            } else {
                scrollView.smoothScrollToPosition(0);
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager sglm = (StaggeredGridLayoutManager) layoutManager;
            int[] lastPos = sglm.findLastVisibleItemPositions(null);
            if (lastPos != null && lastPos.length > 0) {
                int itemPos = lastPos[lastPos.length - 1];
                if (itemPos > 80) {
                    scrollView.scrollToPosition(0);
                } else {
                    scrollView.smoothScrollToPosition(0);
                }
            }
        }
    }

    private static void setBackToTopVisible(final RecyclerView scrollView, boolean visible) {
        // Reads the popup stored by an earlier call; null when none has been stored.
        PopupWindow popupWindow = (PopupWindow) scrollView.getTag(R.id.back_arrow_up);
        final Activity activity = (Activity) scrollView.getContext();
        if (visible) {
            // Already visible: nothing is done, so continued scrolling does not stack popups.
            if (popupWindow != null && popupWindow.isShowing()) return;
            ImageView backToTop = new ImageView(activity);
            backToTop.setImageResource(R.mipmap.ic_to_top);
            int padding = DensityUtils.dp2px(4);
            backToTop.setPadding(padding, padding, padding, padding);
            FrameLayout layout = new FrameLayout(activity);
            layout.addView(backToTop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            int size = DensityUtils.dp2px(54);
            popupWindow = new PopupWindow(layout, size, size);
            // A transparent background drawable is set, so the popup shows no frame of its own.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            // Places the popup's top-left corner so its right edge sits 16dp from the screen edge
            // and its bottom 70dp above the screen bottom, in pixels from DisplayMetrics.
            final int x = metrics.widthPixels - size - DensityUtils.dp2px(16);
            final int y = metrics.heightPixels - size - DensityUtils.dp2px(70);
            final View decorView = activity.getWindow().getDecorView();
            popupWindow.showAtLocation(decorView, Gravity.NO_GRAVITY, x, y);
            if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V",
                    "android/widget/PopupWindow")) {
                VdsAgent.showAtLocation((PopupWindow) popupWindow, decorView, Gravity.NO_GRAVITY, x, y);
            }
            // Storing the popup lets the next scroll event find it and either keep it or remove
            // it.
            scrollView.setTag(R.id.back_arrow_up, popupWindow);
            ((BaseActivity) activity).addOnActivityLifeCycleChangeListener(new DismissPopupListener(popupWindow));
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    backToTop(scrollView);
                }
            });
        } else {
            if (popupWindow != null && popupWindow.isShowing()) {
                ((BaseActivity) activity).removeOnActivityLifeCycleChangeListener(new DismissPopupListener(null));
                popupWindow.dismiss();
                // Clearing the tag makes the next threshold crossing build a fresh popup.
                scrollView.setTag(R.id.back_arrow_up, null);
            } else {
                if (popupWindow != null) {
                    // A stored popup that is no longer showing, such as one dismissed on destroy,
                    // is dropped from the tag so it can be rebuilt.
                    scrollView.setTag(R.id.back_arrow_up, null);
                }
            }
        }
    }

    /**
     * Dismisses its popup when the activity is destroyed and drops the reference.
     */
    private static class DismissPopupListener extends BaseActivity.SimpleOnActivityLifeCycleChangedListener {
        PopupWindow popupWindow;

        public DismissPopupListener(PopupWindow popupWindow) {
            this.popupWindow = popupWindow;
        }

        @Override
        public void onActivityDestroy() {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }

        @Override
        public boolean equals(Object o) {
            // All instances compare equal and share hash 0, so a registered listener can be
            // removed using any other instance.
            return o instanceof DismissPopupListener;
        }

        @Override
        public int hashCode() {
            return 0;
        }
    }
}
