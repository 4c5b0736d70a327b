/*
 * Displays mall activities in a pull-to-refresh list. Pulling down asks the presenter for a fresh
 * first page, and pulling up asks for the next page. The results replace or append the adapter's
 * items, and loadEnd stops the refresh indicator. The presenter must be set through setPresenter
 * before any pull, because the refresh listeners call it directly. isActive ties presenter
 * callbacks to the fragment still being added.
 */
package com.zalnelia.plant.ui.shoppingmall.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.category.Banner;
import com.zalnelia.plant.widgets.listview.DividerItemDecoration;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.facebook.common.internal.Preconditions;
import com.handmark.pulltorefresh.PullToRefreshBase;

import java.util.List;

public class ShoppingMallActivitysFragment extends BaseFragment implements ShoppingMallActivitysContract.View {

    /**
     * Assigned by the fragment's binding class and set back to null on unbind.
     */
    @BindView(R.id.pull_refresh_recycler)
    PullToRefreshRecyclerView pullRefreshRecycler;
    private ShoppingMallActivitysContract.Presenter presenter;
    private RecyclerView recyclerView;
    private ShoppingMallActivitysAdapter adapter;

    public static ShoppingMallActivitysFragment newInstance() {
        ShoppingMallActivitysFragment fragment = new ShoppingMallActivitysFragment();
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.shopping_mall_activitys_frag;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void loadEnd() {
        pullRefreshRecycler.onRefreshComplete();
    }

    @Override
    public void loadError(String message) {
        showToast(message);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // The wrapper holds an inner RecyclerView, so the layout manager, decoration and adapter
        // go on that inner view.
        recyclerView = (RecyclerView) pullRefreshRecycler.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // OnRefreshListener2 gives separate callbacks for the two pull directions, which map to
        // the two presenter loads.
        pullRefreshRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadActivityData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadActivityDataMore();
            }
        });

        adapter = new ShoppingMallActivitysAdapter();
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        recyclerView.setAdapter(adapter);

        Utils.refReshing(this,pullRefreshRecycler);
    }

    @Override
    public boolean isActive() {
        // isAdded turns false once the fragment leaves its activity, so the presenter skips late
        // network results.
        return isAdded();
    }

    @Override
    public void showActivity(List<Banner> list) {
        // Pull-down results replace the list, while pull-up results in showActivityMore are
        // appended through addItems.
        adapter.updateItems(list);
    }

    @Override
    public void showActivityMore(List<Banner> list) {
        adapter.addItems(list);
    }

    @Override
    public void setPresenter(ShoppingMallActivitysContract.Presenter presenter) {
        // Throws NullPointerException on a null presenter, so the pull listeners always have one
        // to call.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

}
