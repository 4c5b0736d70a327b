/*
 * ViewPager that can refuse user swipes. While the noScroll flag is set, it reports touches as
 * unhandled and does not intercept them, so drags never turn pages, while setCurrentItem still
 * changes pages from code.
 */
package com.zalnelia.plant.widgets.mview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 设置能否滑动的ViewPager
 * <p/>
 * 使用时只需要像普通的ViewPager一样使用即可（实例化，setAdapter等）
 * <p/>
 * 默认不允许滑动
 * <p/>
 * 当需要不允许滑动时，调用方法setNoScroll(true);
 * <p/>
 * 当需要允许滑动时，同样调用方法setNoScroll(false);
 */
public class NoScrollViewPager extends ViewPager {
    /**
     * Starts true, so a new pager ignores swipes until setNoScroll(false) is called.
     */
    private boolean noScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置是否禁止滑动
     *
     * @param noScroll 是否禁止滑动页面
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unhandled here, so no page drag can begin.
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Not intercepting lets views inside the page still receive their own touches while
        // swiping is off.
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(event);

    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

}
