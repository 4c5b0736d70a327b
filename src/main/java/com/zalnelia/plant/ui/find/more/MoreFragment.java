/*
 * Builds a two-page pager whose first page is the topic list and whose second is the activity
 * list. Tab labels come from a string array, and a back button in the toolbar closes the hosting
 * activity. The pages are handed to the child fragment manager, so they are managed under this
 * fragment.
 */
package com.zalnelia.plant.ui.find.more;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.manager.umeng.UMengManager;
import com.zalnelia.plant.base.manager.umeng.UmengEventEnum;
import com.zalnelia.plant.widgets.mview.TitleFragmentAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MoreFragment extends BaseFragment {

    @BindView(R.id.toolbar_left_btn)
    TextView toolbarLeftBtn;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    private String[] titles;

    private List<Fragment> fragments;
    private TitleFragmentAdapter pagerAdapter;

    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        Drawable nav_up = getResources().getDrawable(R.mipmap.ic_back);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the icon's minimum
        // width and height are applied first.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        toolbarLeftBtn.setCompoundDrawables(nav_up, null, null, null);
        toolbarLeftBtn.setText(R.string.back);
        fragments = new ArrayList<>();
        // Titles are read from the array in order and passed to the pager adapter alongside the
        // fragment list built below.
        titles = App.getInstance().getResources().getStringArray(R.array.find_topic_title);

        TopicFragment topicFragment = TopicFragment.newInstance();
        ActivityFragment activityFragment = ActivityFragment.newInstance();

        fragments.add(topicFragment);
        fragments.add(activityFragment);

        pagerAdapter = new TitleFragmentAdapter(getChildFragmentManager(), fragments);
        pagerAdapter.setPageTitles(titles);

        viewpager.setAdapter(pagerAdapter);
        viewpagertab.setViewPager(viewpager);

        // The event is reported once each time this fragment initializes.
        UMengManager.onEvent(getActivity(), UmengEventEnum.DISCOVERINDEX_ALL_ACTIVITY);


    }

    @Override
    public int getLayoutID() {
        return R.layout.find_more_frag;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @OnClick(R.id.toolbar_left_btn)
    public void onViewClicked() {
        getActivity().finish();
    }
}
