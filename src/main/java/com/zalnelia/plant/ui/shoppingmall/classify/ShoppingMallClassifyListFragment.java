/*
 * Shows one tab per category over a view pager, with each page holding a pager fragment for that
 * category's id, and selects the tab given by the position argument. EInit asks the presenter to
 * load with a null category id, so the presenter must already be set. When the data arrives,
 * showClassifyData rebuilds the tabs. The left bar button closes the hosting activity, the
 * progress callbacks do nothing, and onResume forwards to the presenter's start.
 */
package com.zalnelia.plant.ui.shoppingmall.classify;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.data.shopping.ShoppingClassifyList;
import com.zalnelia.plant.data.shopping.ShoppingClassifyTitle;
import com.zalnelia.plant.widgets.mview.TitleFragmentAdapter;
import com.facebook.common.internal.Preconditions;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ShoppingMallClassifyListFragment extends BaseFragment implements ShoppingMallClassifyListContract.View {

    @BindView(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll_bar)
    LinearLayout actionBar;
    private ShoppingMallClassifyListContract.Presenter presenter;

    public static ShoppingMallClassifyListFragment newInstance(int position) {
        ShoppingMallClassifyListFragment temp = new ShoppingMallClassifyListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ShoppingMallClassifyListActivity.SELECT_PSOITION, position);
        temp.setArguments(bundle);
        return temp;
    }

    @Override
    public int getLayoutID() {
        return R.layout.shopping_mall_classify_list_frag;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        presenter.loadClassifyData(null);
    }

    private void setupTabs(ShoppingClassifyList shoppingClassifyList) {
        List<Fragment> fragments = new ArrayList<>();
        List<String> tabNames = new ArrayList<>();
        // Titles and pages are added in the same order, so tab i shows category i's name over
        // category i's page.
        for (ShoppingClassifyTitle item : shoppingClassifyList.getCategories()) {
            tabNames.add(item.getName());
            fragments.add(ShoppingMallClassifyPagerFragment.newInstance(item.getId(),null,null));
        }

        // This fragment's child fragment manager holds the pages, and each load installs a new
        // adapter in place of any earlier one.
        TitleFragmentAdapter adapter = new TitleFragmentAdapter(getChildFragmentManager(), fragments);
        adapter.setPageTitles(tabNames);
        viewpager.setAdapter(adapter);

        viewpagertab.setCustomTabView(R.layout.custom_tab_home, R.id.custom_text);
        // setViewPager comes after setAdapter because the tab strip builds its tabs from the
        // pager's adapter.
        viewpagertab.setViewPager(viewpager);
        // The argument was stored as an int, so the unboxing cast holds. ViewPager clamps an index
        // past the last page: for example, position 5 with 3 categories selects tab 2.
        viewpager.setCurrentItem((int)getArguments().get(ShoppingMallClassifyListActivity.SELECT_PSOITION));
    }

    @OnClick(R.id.left_btn)
    public void onClick() {
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showClassifyData(ShoppingClassifyList shopCarDataResponse) {
        setupTabs(shopCarDataResponse);
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void setPresenter(ShoppingMallClassifyListContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
