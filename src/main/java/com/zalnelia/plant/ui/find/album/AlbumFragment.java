/*
 * Builds the album screen's tabs. After the presenter returns tag groups, it creates one
 * ChildAlbumFragment page and one tab title per tag, after a leading popular page, and shows them
 * in a ViewPager bound to a SmartTabLayout. The select-tag button opens a bottom sheet with a
 * four-column grid of the same labels. clickItem(n) closes the sheet and jumps to page n, which
 * works because the label list and the page list are filled in the same order.
 */
package com.zalnelia.plant.ui.find.album;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.data.Tag;
import com.zalnelia.plant.data.takephoto.publish.Label;
import com.zalnelia.plant.widgets.horizontalwaterfall.FragmentVpAdapter;
import com.zalnelia.plant.widgets.horizontalwaterfall.LabelAdapter;
import com.zalnelia.plant.widgets.mview.BottomView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class AlbumFragment extends BaseFragment implements View.OnClickListener, AlbumContract.View, LabelAdapter.ItemListener {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    /**
     * Page fragments in page order; the list is created in EInit, so setLabels must not run before
     * that.
     */
    private List<ChildAlbumFragment> childFragments;
    private AlbumContract.Presenter presenter;
    /**
     * Created on the first select-tag click and reused afterwards.
     */
    private BottomView bottomView;
    /**
     * Flat tag list shown in the bottom sheet; index i matches page i.
     */
    private List<Label> labels = new ArrayList<>();

    public static AlbumFragment newInstance() {
        return new AlbumFragment();
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        childFragments = new ArrayList<>();
        // The presenter must already be set by AlbumPresenter's constructor. childFragments is
        // created first because setLabels fills it when the tags arrive.
        presenter.loadTabs();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public boolean isActive() {
        return isAdded();
    }


    @Override
    public void setLabels(List<Label> labels) {
        Label l = new Label();
        l.setName(getString(R.string.popular));
        l.setId("");
        this.labels.add(0, l);
        // Page 0 has an empty tag id and index 0; tag pages start at index 1.
        childFragments.add(ChildAlbumFragment.newInstance("", 0));
        int num = 0;
        int tabIndex = 1;
        ArrayList<String> childTabNames = new ArrayList<>();
        childTabNames.add(getString(R.string.popular));
        // Example: two groups with 2 and 3 tags give pages 0 to 5 and six titles, popular first,
        // then the tags in group order.
        for (num = 0; num < labels.size(); num++) {
            ArrayList<Tag> tags = labels.get(num).getTags();
            for (int i = 0; i < tags.size(); i++) {
                String tagId = tags.get(i).getId();
                String name = tags.get(i).getName();
                childTabNames.add(name);
                childFragments.add(ChildAlbumFragment.newInstance(tagId, tabIndex));
                tabIndex += 1;
                Label label = new Label();
                label.setName(name);
                label.setId(tagId);
                this.labels.add(label);
            }
        }
        FragmentVpAdapter adapter = new FragmentVpAdapter(getChildFragmentManager(), childFragments);
        adapter.setPageTitles(childTabNames);
        viewpager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive.
        viewpager.setOffscreenPageLimit(3);
        viewpagertab.setViewPager(viewpager);
    }

    @Override
    public void setPresenter(AlbumContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutID() {
        return R.layout.find_album_frag;
    }

    @Override
    public void onBack() {

    }

    @OnClick(R.id.select_tag)
    public void onClick() {
        if (null == bottomView) {
            bottomView = new BottomView(getActivity(), R.style.BottomViewTheme_Defalut, R.layout.dialog_select_tag);
            bottomView.setAnimation(R.style.BottomToTopAnim);
            setupBottomView(bottomView.getView());
        }
        bottomView.showBottomView(true);
    }

    private void setupBottomView(android.view.View root) {
        root.findViewById(R.id.cancel).setOnClickListener(this);
        LabelAdapter adapter = new LabelAdapter(getActivity(), labels, this);
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    @Instrumented
    public void onClick(android.view.View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.cancel) {
            bottomView.dismissBottomView();
        }
    }

    @Override
    public void clickItem(int position) {
        bottomView.dismissBottomView();
        viewpager.setCurrentItem(position);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
