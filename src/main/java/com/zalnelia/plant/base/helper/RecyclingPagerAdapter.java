/*
 * Keeps views removed by destroyItem and hands the most recent one to getView, which should fill
 * it rather than inflate a new one.
 */
package com.zalnelia.plant.base.helper;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 复用页面视图的 PagerAdapter：移出的页面放回池中，下次作为 convertView 交给 getView
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {
    private final ArrayList<View> scrapViews = new ArrayList<>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Null when the pool is empty, so getView must then create a view itself.
        View convertView = scrapViews.isEmpty() ? null : scrapViews.remove(scrapViews.size() - 1);
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // The view is kept for reuse rather than thrown away, so the pool grows to at most the
        // number of pages removed at once.
        scrapViews.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
