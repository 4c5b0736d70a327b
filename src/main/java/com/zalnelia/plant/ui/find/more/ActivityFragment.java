/*
 * Shows the activity list inside a pull-to-refresh recycler and acts as the view side of
 * ActivityContract. Initialization creates the presenter, which registers itself back through
 * setPresenter, and then wires pull-down to a fresh first page and pull-up to the next page.
 * Presenter callbacks either replace the adapter contents or append to them. They also toggle the
 * empty placeholder, show errors as toasts and close the refresh indicator.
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

public class ActivityFragment extends BaseFragment implements ActivityContract.View {
    @BindView(R.id.pull_refresh_recycler)
    PullToRefreshRecyclerView prRecycler;
    @BindView(R.id.v_empty)
    EmptyBaseView vEmpty;

    private ActivityContract.Presenter presenter;
    private ActivityAdapter adapter;

    public static ActivityFragment newInstance() {
        return new ActivityFragment();
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // The constructed presenter is not kept here; ActivityPresenter's constructor calls
        // setPresenter, and that is how the presenter field gets set. This line must therefore
        // stay ahead of setupRecycler, whose listeners use that field.
        new ActivityPresenter(this);
        setupRecycler();
    }

    private void setupRecycler() {
        RecyclerView refreshableView = prRecycler.getRefreshableView();
        prRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A null cursor asks for the first page, and the presenter sends the result to
                // showList, which replaces the rows.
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
        adapter = new ActivityAdapter();
        refreshableView.setAdapter(adapter);
        Utils.refReshing(this, prRecycler);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showList(List<ArticleDetail> articleDetailList) {
        // Only this first-page path updates the placeholder; showListMore never touches it, so it
        // stays hidden once a non-empty first page has arrived.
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
    public void setPresenter(ActivityContract.Presenter presenter) {
        // checkNotNull throws on a null presenter, so a missing registration fails here instead of
        // at the first pull.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public boolean isActive() {
        // The presenter checks this before each view update, so results that arrive after the
        // fragment is detached are dropped.
        return isAdded();
    }

    @Override
    public int getLayoutID() {
        return R.layout.find_more_item_frag;
    }
}
