/*
 * FragmentPagerAdapter over a fragment list supplied by the caller, with optional page titles kept
 * as an array. getCount returns 0 for a null list. getPageTitle returns "" until titles are set,
 * and after that it indexes the array by position, so the array needs at least as many entries as
 * there are fragments.
 */
package com.zalnelia.plant.widgets.mview;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TitleFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] pageTitles;

    public void setPageTitles(String[] pageTitles) {
        this.pageTitles = pageTitles;
    }

    /**
     * Copies the titles into a new array in order, so later changes to the list do not change the
     * titles.
     */
    public void setPageTitles(List<String> pageTitles) {
        this.pageTitles = new String[pageTitles.size()];
        for (int i = 0, length = pageTitles.size(); i < length; i++) {
            this.pageTitles[i] = pageTitles.get(i);
        }
    }

    /**
     * The list is kept as passed in. getItem and getCount read it directly, so changes to that
     * list show through.
     */
    public TitleFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles == null ? "" : pageTitles[position];
    }
}
