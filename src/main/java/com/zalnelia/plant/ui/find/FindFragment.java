/*
 * Shows the find page: a two-column staggered list of plaza posts under a header, with pull-down
 * refresh, loading ahead near the end, and a search panel that covers the list. EInit creates
 * FindPresenter, which registers itself through setPresenter. It then builds the list, adapter,
 * header and listeners, hands the search field to the presenter and loads the first page. Results
 * come back through the FindContract.View methods: showPlaza replaces items, showPlazaMore appends
 * or stops loading ahead, loadEnd ends the refresh animation, and showSearch and resetSearch
 * switch between the search panel, the empty view and the list.
 */
package com.zalnelia.plant.ui.find;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.imp.MItemClickListenerAdapter;
import com.zalnelia.plant.base.util.BackTotopUtil;
import com.zalnelia.plant.base.util.ListUtil;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.find.RequestSearch;
import com.zalnelia.plant.ui.find.head.FindHeader;
import com.zalnelia.plant.ui.find.search.SearchContentView;
import com.zalnelia.plant.ui.takephoto.articledetail.ArticleDetailActivity;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.zalnelia.plant.widgets.mview.SearchView;
import com.cundong.recyclerview.ExStaggeredGridLayoutManager;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HeaderSpanSizeLookup;
import com.cundong.recyclerview.RecyclerViewUtils;
import com.facebook.common.internal.Preconditions;
import com.handmark.pulltorefresh.PullToRefreshBase;

import java.util.List;

/**
 * 发现页：搜索框，头部（热门话题、种草达人、热门标签）和广场两列列表；搜索时以搜索结果盖住列表
 */
public class FindFragment extends BaseFragment implements FindContract.View {

    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.pull_refresh_recycler)
    PullToRefreshRecyclerView pullRefresh;
    @BindView(R.id.v_search_content)
    SearchContentView searchContent;
    @BindView(R.id.v_empty)
    EmptyBaseView vEmpty;

    private FindContract.Presenter presenter;
    private FindHeader header;
    private SquareAdapter adapter;
    private RecyclerView recyclerView;

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.find_frag;
    }

    @Override
    public void setPresenter(FindContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // The constructor calls setPresenter(this), so the presenter field is set by this line;
        // every presenter call below relies on it.
        new FindPresenter(this);

        recyclerView = pullRefresh.getRefreshableView();
        pullRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // header is assigned further down in EInit, so this callback relies on that
                // assignment having run before any pull-down.
                header.loadData();
                presenter.loadPlaza(null);
                // Turns loading ahead back on, since showPlazaMore switches it off after an empty
                // page.
                pullRefresh.setPrepareLoad(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up and the scroll listener both ask for the next page. FindPresenter's
                // loading flag drops a request made while another is running.
                presenter.loadPlazaMore();
            }
        });

        adapter = new SquareAdapter(getContext());
        adapter.setItemClickListener(new MItemClickListenerAdapter() {
            @Override
            public void onItemClick(View view, int position) {
                ArticleDetailActivity.startingActivity(getActivity(), adapter.getItem(position).getId());
            }
        });
        // The list adapter is wrapped so a header view can sit above the posts.
        recyclerView.setAdapter(new HeaderAndFooterRecyclerViewAdapter(adapter));
        ExStaggeredGridLayoutManager manager = new ExStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // The cast holds because the adapter set just above is the wrapper. The lookup gets the
        // span count of 2 so the header is sized across both columns instead of one.
        manager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter(), manager.getSpanCount()));
        recyclerView.setLayoutManager(manager);

        // The header loads its three sections as it is built.
        header = new FindHeader(getContext());
        header.setActivity(getActivity());
        // Adding the header needs the wrapping adapter to be in place first, which is why this
        // step comes after setAdapter.
        RecyclerViewUtils.setHeaderView(recyclerView, header);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked on every scroll-state change. When the last items are near, the next
                // page is requested, so one fling can trigger several requests that the presenter
                // then filters.
                if (pullRefresh.isPrepareLastItemVisible()) {
                    presenter.loadPlazaMore();
                }
            }
        });
        // BOTH enables pull-down refresh as well as pull-up loading.
        pullRefresh.setMode(PullToRefreshBase.Mode.BOTH);

        searchContent.initialize(getActivity());
        // The presenter subscribes to the field's text changes. Nothing is searched until the user
        // types.
        presenter.search(searchView.getEtContent());

        presenter.loadPlaza(null);
    }

    @Override
    public void onBackToTop() {
        super.onBackToTop();
        BackTotopUtil.backToTop(recyclerView);
    }

    @Override
    public void EResetInit() {
        super.EResetInit();
        // Puts the list into its refreshing state when the page is reset.
        pullRefresh.setRefreshing();
    }

    @Override
    public void EDestroy() {
        super.EDestroy();
        header.onDestroy();
    }

    @Override
    public void showPlaza(List<ArticleDetail> articleDetails) {
        adapter.updateItems(articleDetails);
    }

    @Override
    public void showPlazaMore(List<ArticleDetail> articleDetails) {
        // An empty page stops loading ahead until the next pull-down.
        if (ListUtil.isEmpty(articleDetails)) {
            // Stays off until a pull-down sets it true again, so reaching the end stops further
            // requests.
            pullRefresh.setPrepareLoad(false);
        } else {
            adapter.addItems(articleDetails);
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void loadEnd() {
        pullRefresh.onRefreshComplete();
    }

    @Override
    public void showSearch(String keyword, RequestSearch requestSearch) {
        searchContent.setSearchKeyWord(keyword);
        // A null response passes null to every section, which leaves the panel empty and shows
        // vEmpty instead.
        searchContent.showLabels(requestSearch == null ? null : requestSearch.getTags());
        searchContent.showUsers(requestSearch == null ? null : requestSearch.getPersons());
        searchContent.showPlant(requestSearch == null ? null : requestSearch.getPlants());
        // Emptiness is judged by the panel after all three sections are filled, so one non-empty
        // section is enough to show it.
        boolean empty = searchContent.isEmpty();
        searchContent.setVisibility(empty ? View.GONE : View.VISIBLE);
        vEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void resetSearch() {
        // Hiding both the panel and the empty view uncovers the plaza list again.
        searchContent.setVisibility(View.GONE);
        vEmpty.setVisibility(View.GONE);
    }

    @Override
    public boolean isActive() {
        // The presenter checks this before every callback, so results that arrive after the
        // fragment is detached are ignored.
        return isAdded();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
