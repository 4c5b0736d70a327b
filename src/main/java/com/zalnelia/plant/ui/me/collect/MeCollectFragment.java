/*
 * Hosts the favourites screen as two tabs in a ViewPager: goods first at index 0 and content
 * second at index 1. The titles come from the me_collect_title string array, in that same order.
 * deleteFavorite sends a delete request to whichever child page is showing.
 */
package com.zalnelia.plant.ui.me.collect;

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

/** MeCollectFragment,找出me_parent_frag.xml实现的逻辑类看这个
 * 我的收藏
 */

public class MeCollectFragment extends BaseFragment{

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewpagertab;

    /**
     * References to both pages are kept so deleteFavorite can reach them. They are set in EInit
     * and stay null before it runs.
     */
    private MeCollectGoodFragment goodFragment; //商品
    private MeCollectContentFragment contentFragment; //内容

    @Override
    public int getLayoutID() {
        return R.layout.me_parent_frag;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /** 初始化参数
     */
    @Override
    public void EInit(Bundle EView) {
        super.EInit(EView);
        List<Fragment> fragments=new ArrayList<>();
        // The title order must match the order of the fragments list below: index 0 is goods and
        // index 1 is content.
        String[] stringArray=App.getInstance().getResources().getStringArray(R.array.me_collect_title);
        //获取实例
        goodFragment=MeCollectGoodFragment.newInstance();
        contentFragment=MeCollectContentFragment.newInstance();
        fragments.add(goodFragment);
        fragments.add(contentFragment);
        // The child fragment manager is used because the pages are nested inside this fragment.
        TitleFragmentAdapter adapter=new TitleFragmentAdapter(getChildFragmentManager(),fragments);
        adapter.setPageTitles(stringArray);
        viewpager.setAdapter(adapter);
        // SmartTabLayout builds its tabs when setViewPager is called, so the custom tab layout is
        // set before that call.
        viewpagertab.setCustomTabView(R.layout.custom_tab_weight, R.id.custom_text);
        viewpagertab.setViewPager(viewpager);
    }

    /** 返回fragment的实例,
     *
     * @return MeCollectFragment
     */
    public static MeCollectFragment newInstance() {
        MeCollectFragment fragment = new MeCollectFragment();
        return fragment;
    }

    /** 删除收藏
     *
     */
    public void deleteFavorite() {
        //当前选中的tab
        int currentItem = viewpager.getCurrentItem();
        // Index 0 is the goods page and any other index goes to the content page. EInit must have
        // run, or the fragment fields are still null.
        if (currentItem == 0) {
            goodFragment.deleteGoodData();
        } else {
            contentFragment.deleteContentData();
        }
    }
}
