/*
 * Shows the posts of one home tag as a single-column list with dividers. It creates a
 * HomeTagPresenter in EInit, but the presenter field is assigned only in setPresenter, which must
 * have run before loadData. Pull-down reloads the first page and also calls an optional
 * OnRefreshListener. Scrolling near the end asks for the next page. The pull mode starts as
 * pull-from-start and then follows HomePullModeEvent. showList replaces the items and turns
 * loading ahead back on. showListMore appends a page, or turns loading ahead off when the page is
 * empty, until the next first-page load.
 */
package com.zalnelia.plant.ui.home.tags;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.util.ListUtil;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.eventbus.HomePullModeEvent;
import com.zalnelia.plant.ui.home.HomeAttentionAdapter;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.empty.EmptyEnum;
import com.zalnelia.plant.widgets.listview.DividerItemDecoration;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.facebook.common.internal.Preconditions;
import com.handmark.pulltorefresh.PullToRefreshBase;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Posts of one home tag, loaded page by page through the presenter; the tag id travels in the
 * arguments so it survives fragment re-creation.
 */
public class HomeTagFragment extends BaseFragment implements HomeTagContract.View {
    public static HomeTagFragment newInstance(String tagId) {
        HomeTagFragment fragment = new HomeTagFragment();
        Bundle bundle = new Bundle();
        // The key "tag_id" is read again at each load, so the literal must match in newInstance,
        // loadData and the scroll listener.
        bundle.putString("tag_id", tagId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.home_tag_frag;
    }

    @BindView(R.id.pull_refresh_recycler)
    PullToRefreshRecyclerView pullRefreshRecycler;
    @BindView(R.id.v_empty)
    EmptyBaseView vEmpty;

    private RecyclerView recyclerView;
    private HomeTagContract.Presenter presenter;
    private HomeAttentionAdapter adapter;
    private OnRefreshListener refreshListener;

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        recyclerView = pullRefreshRecycler.getRefreshableView();
        // Several pages live side by side in the pager, so each list gets its own view id.
        pullRefreshRecycler.setId(this.hashCode());

        // presenter is used right after, in loadData, so this step must leave it set through
        // setPresenter.
        new HomeTagPresenter(this);
        adapter = new HomeAttentionAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        recyclerView.setAdapter(adapter);

        // The header starts expanded; HomePullModeEvent changes the mode as it collapses.
        pullRefreshRecycler.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullRefreshRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The first page also reloads the home banner through its listener.
                if (null != refreshListener) {
                    refreshListener.onPullDownToRefresh();
                }
                // A pull-down reloads the first page, which also turns loading ahead back on in
                // showList.
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // 加载更多在滚动监听里
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (pullRefreshRecycler.isPrepareLastItemVisible()) {
                    // Fires on every scroll-state change while the last items are near. The tag id
                    // is read from the arguments each time.
                    presenter.getListMore(getArguments().getString("tag_id"));
                }
            }
        });

        // The empty view uses its icon-less style.
        vEmpty.emptyView(EmptyEnum.NOICON);

        loadData();
    }

    private void loadData() {
        presenter.getList(getArguments().getString("tag_id"), null);
    }

    @Override
    public void EResetInit() {
        super.EResetInit();
        // A reset before the views are bound does nothing, since EInit does the first load itself.
        if (null != pullRefreshRecycler) {
            loadData();
        }
    }

    @Override
    public void onBackToTop() {
        super.onBackToTop();
        if (null != recyclerView) {
            // Jumps to the top at once, without a smooth scroll.
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Set by the host. When it is null, a pull-down only reloads this list.
     */
    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public interface OnRefreshListener {
        void onPullDownToRefresh();
    }

    @Override
    public void loadEnd() {
        // A late callback may arrive after the views are unbound, so the null check keeps it from
        // touching a cleared field.
        if (null != pullRefreshRecycler) {
            pullRefreshRecycler.onRefreshComplete();
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showList(List<ArticleDetail> list) {
        adapter.updateItems(list);
        // A new first page turns loading ahead back on, since showListMore turns it off at the end
        // of the list.
        pullRefreshRecycler.setPrepareLoad(true);
        // Only the first page decides the empty view; showListMore never changes it.
        vEmpty.setVisibility(ListUtil.isEmpty(list) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showListMore(List<ArticleDetail> list) {
        // An empty page means the end of the list: no more loading on scroll.
        if (ListUtil.isEmpty(list)) {
            pullRefreshRecycler.setPrepareLoad(false);
            return;
        }
        adapter.addItems(list);
    }

    @Override
    public void setPresenter(HomeTagContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPullEvent(HomePullModeEvent event) {
        // The event may arrive before the views are bound or after they are cleared; in that case
        // it is ignored.
        if (null != pullRefreshRecycler)
            pullRefreshRecycler.setMode(event.getMode());
    }
}
