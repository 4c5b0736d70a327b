/*
 * Supplies a list of ChildAlbumFragment pages and optional titles to a view pager. Replacing the
 * list through setFragments first removes the old fragments from the manager and then reports a
 * change. Because getItemPosition always answers POSITION_NONE, the pager then rebuilds every
 * page.
 */
package com.zalnelia.plant.widgets.horizontalwaterfall;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.zalnelia.plant.ui.find.album.ChildAlbumFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentVpAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;

    private List<ChildAlbumFragment> fragments;

    private String[] pageTitles;


    public void setPageTitles(String[] pageTitles) {
        this.pageTitles = pageTitles;
    }
    /**
     * Copies the list into an array. Titles are looked up by page index, so there should be one
     * title per fragment.
     */
    public void setPageTitles(List<String> pageTitles) {
        this.pageTitles = new String[pageTitles.size()];
        for (int i=0;i<pageTitles.size();i++){
            this.pageTitles[i]=pageTitles.get(i);
        }
    }

    public FragmentVpAdapter(FragmentManager fm, List<ChildAlbumFragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    public void setFragments(ArrayList<ChildAlbumFragment> fragments) {
        if(this.fragments != null){
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for(Fragment f:this.fragments){
                ft.remove(f);
            }
            ft.commit();
            // Runs the removal immediately, so the old fragments are gone before the pager asks
            // for new items.
            fragmentManager.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When no titles are set, each page gets an empty title.
        return pageTitles==null?"":pageTitles[position];
    }


    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
