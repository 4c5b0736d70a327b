/*
 * Hosts two coupon list pages in a ViewPager under a tab strip, with titles from a string array
 * resource. The first page is built with enabled true and the second with false. EInit builds both
 * pages, wraps them in a TitleFragmentAdapter, sets that adapter on the pager, and only then
 * attaches the tab strip to the pager.
 */
package com.zalnelia.plant.ui.me.coupon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.widgets.mview.TitleFragmentAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MeCouponFragment extends BaseFragment {

    private List<Fragment> fragments;
    private String[] titles;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    private TitleFragmentAdapter adapter;

    public static MeCouponFragment newInstance() {
        return new MeCouponFragment();
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        fragments = new ArrayList<>();
        titles = App.getInstance().getResources().getStringArray(R.array.me_coupon_title);
        MeCouponItemFragment fragment1 = MeCouponItemFragment.newInstance(true);
        MeCouponItemFragment fragment2 = MeCouponItemFragment.newInstance(false);
        fragments.add(fragment1);
        fragments.add(fragment2);
        // The child fragment manager is used because both pages are nested inside this fragment
        // rather than added to the activity.
        adapter = new TitleFragmentAdapter(getChildFragmentManager(), fragments);
        adapter.setPageTitles(titles);
        viewpager.setAdapter(adapter);
        // The custom tab view is set before setViewPager, so the tabs built from the pager's
        // adapter use the custom_tab_weight layout and its custom_text label.
        viewpagertab.setCustomTabView(R.layout.custom_tab_weight,R.id.custom_text);
        viewpagertab.setViewPager(viewpager);
    }

    @Override
    public int getLayoutID() {
        return R.layout.me_parent_frag;
    }

    @Override
    public boolean onBackPressed() {
        // Returns false, so this fragment leaves back presses to its host.
        return false;
    }

}
