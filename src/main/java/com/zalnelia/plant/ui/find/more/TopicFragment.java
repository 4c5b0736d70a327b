/*
 * Shows the topic list in a pull-to-refresh recycler as the view side of TopicContract.
 * Initialization creates a TopicPresenter for this view and then wires pull-down to a first-page
 * request and pull-up to the next page. Results either replace the adapter contents while toggling
 * the empty placeholder, or append to the existing rows. Errors appear as toasts, and loadEnd
 * closes the refresh indicator.
 */
package com.zalnelia.plant.ui.find.more;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.util.ListUtil;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.DividerItemDecoration;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.facebook.common.internal.Preconditions;
import com.handmark.pulltorefresh.PullToRefreshBase;

import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

public class TopicFragment extends BaseFragment implements TopicContract.View {
    @BindView(R.id.pull_refresh_recycler)
    PullToRefreshRecyclerView prRecycler;
    @BindView(R.id.v_empty)
    EmptyBaseView vEmpty;

    private TopicContract.Presenter presenter;
    private TopicAdapter adapter;

    public static TopicFragment newInstance() {
        return new TopicFragment();
    }


    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // The new presenter is not stored here; the presenter field is filled only through
        // setPresenter, and the refresh listeners set up next depend on it.
        new TopicPresenter(this);
        setupRecycler();
    }

    private void setupRecycler() {
        RecyclerView refreshableView = prRecycler.getRefreshableView();
        prRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Passing null as the cursor requests a page from the start; getListMore leaves
                // cursor handling to the presenter.
                presenter.getList(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.getListMore();
            }
        });
        refreshableView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshableView.setHasFixedSize(true);
        refreshableView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        refreshableView.setItemAnimator(new SlideInLeftAnimator());
        adapter = new TopicAdapter();
        refreshableView.setAdapter(adapter);
        Utils.refReshing(this, prRecycler);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showList(List<ArticleDetail> articleDetailList) {
        // Only a first-page result updates the empty placeholder; appended pages leave it as it
        // was.
        if (ListUtil.isEmpty(articleDetailList)) {
            vEmpty.setVisibility(View.VISIBLE);
        } else {
            vEmpty.setVisibility(View.GONE);
        }

        adapter.updateItems(articleDetailList);

    }

    @Override
    public void showListMore(List<ArticleDetail> articleDetails) {
        // Appends to the rows already shown instead of replacing them.
        adapter.addItems(articleDetails);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void loadEnd() {
        prRecycler.onRefreshComplete();
    }

    @Override
    public void setPresenter(TopicContract.Presenter presenter) {
        // checkNotNull throws on null, so a missing presenter fails here instead of at the first
        // pull.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is still attached, so that callers can skip view updates
        // after the fragment has been removed.
        return isAdded();
    }

    @Override
    public int getLayoutID() {
        return R.layout.find_more_item_frag;
    }
}
