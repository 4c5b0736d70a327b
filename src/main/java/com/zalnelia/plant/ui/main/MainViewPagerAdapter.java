/*
 * Pages through a fixed list of fragments, keeps each one attached once created, and can ask one
 * of them to reset itself.
 */
package com.zalnelia.plant.ui.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.zalnelia.plant.base.BaseFragment;

import java.util.List;

public class MainViewPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;

    public MainViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override public int getCount() {
        // A null list yields no pages.
        return fragments == null ? 0 : fragments.size();
    }

    /**
     * Skipping the superclass call keeps FragmentPagerAdapter from detaching fragments that move
     * out of range.
     */
    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        // 禁止销毁
    }

    /**
     * 刷新其中的一个元素
     *
     * @param position 第几个元素
     */
    public void refresh(int position) {
        // position must lie within the list given to the constructor.
        fragments.get(position).EResetInit();
    }
}
