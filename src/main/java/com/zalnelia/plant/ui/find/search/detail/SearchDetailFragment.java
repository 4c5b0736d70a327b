/*
 * Shows search results of one type and lets the user refine the query, refresh or load more. On
 * init it reads the type and keyword from its arguments, sets up the search bar, title and list,
 * then starts the live search. Pulling down reloads the first page, and pulling up asks for the
 * next page through the presenter's stored cursor. The presenter calls back into the show,
 * load-end and error methods, and those update the adapter and the empty view.
 */
package com.zalnelia.plant.ui.find.search.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.DividerItemDecoration;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.zalnelia.plant.widgets.mview.SearchView;
import com.facebook.common.internal.Preconditions;
import com.handmark.pulltorefresh.PullToRefreshBase;

import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

public class SearchDetailFragment extends BaseFragment implements SearchDetailContract.View {

    @BindView(R.id.rv_list)
    PullToRefreshRecyclerView rvList;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.v_empty)
    EmptyBaseView vEmpty;
    @BindView(R.id.title)
    TextView title;

    private SearchDetailContract.Presenter presenter;
    /**
     * The empty default keeps the pull-to-refresh handlers from sending a null keyword before any
     * search key is saved.
     */
    private String searchKey = "";
    private String searchType;
    private SearchBaseAdapter adapter;

    public static SearchDetailFragment newInstance(Bundle bundle) {
        SearchDetailFragment fragment = new SearchDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setPresenter(SearchDetailContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        searchType = getArguments().getString(SearchDetailActivity.TYPE);
        // A missing key falls back to "", so the search bar and later requests get an empty string
        // rather than null.
        searchKey = getArguments().getString(SearchDetailActivity.SEARCH_KEY, "");

        searchView.setSearchContent(searchKey);
        searchView.addCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        searchView.setIcon(getIconRes(searchType));

        // For an unrecognised type the factory returns null, and the list then has no adapter.
        adapter = SearchAdapterFactory.onCreateAdapter(getActivity(), searchType);
        title.setText(getTitleRes(searchType));

        initRecyclerView();

        // Hands the search bar's text field to the presenter, which searches again whenever the
        // text changes and the input pauses.
        search();
    }

    private void initRecyclerView() {
        PullToRefreshRecyclerView pullToRefreshListView = rvList;
        final RecyclerView recyclerView = pullToRefreshListView.getRefreshableView();

        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A null cursor makes the presenter replace the list with the first page instead
                // of appending.
                SearchDetailFragment.this.presenter.loadSearch(searchType, searchKey, null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The presenter fills in the cursor from the last response, so this handler passes
                // only the type and keyword.
                SearchDetailFragment.this.presenter.loadSearchMore(searchType, searchKey);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        recyclerView.setItemAnimator(new SlideInLeftAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Title follows the result type; an unknown type gets the plant title.
     */
    private int getTitleRes(String type) {
        if ("TAG".equals(type)) {
            return R.string.find_search_title_label;
        } else if ("PERSON".equals(type)) {
            return R.string.find_search_title_user;
        } else if ("PLANT".equals(type)) {
            return R.string.find_search_title_plant;
        } else {
            return R.string.find_search_title_plant;
        }
    }

    /**
     * An unknown type gets the user icon, unlike the title, which falls back to plant.
     */
    private int getIconRes(String type) {
        if ("TAG".equals(type)) {
            return R.mipmap.ic_search_label;
        } else if ("PERSON".equals(type)) {
            return R.mipmap.ic_search_user;
        } else if ("PLANT".equals(type)) {
            return R.mipmap.ic_search_plant;
        } else {
            return R.mipmap.ic_search_user;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.find_searchdetail_frag;
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void search() {
        presenter.loadSearch(searchType, searchView.getEtContent());
    }

    @Override
    public void resetSearch() {
        vEmpty.setVisibility(View.GONE);
    }

    @Override
    public void saveSearchKey(String searchKey) {
        // Keeps the latest live-search keyword so the pull handlers repeat that search and not the
        // one the screen opened with, and gives it to the adapter for row highlighting.
        this.searchKey = searchKey;
        adapter.setKeyword(this.searchKey);
    }

    @Override
    public void showSearchContent(List results) {
        // Replaces the list; showSearchContentMore appends instead.
        adapter.updateItems(results);
    }

    @Override
    public void loadError(String msg) {
        showToast(msg);
    }

    /**
     * Called once loading has finished, on success or failure, to stop the refresh indicator.
     */
    @Override
    public void loadEnd() {
        rvList.onRefreshComplete();
        // The empty view decides by the adapter's total count, so after a failed page that follows
        // earlier results the list stays shown.
        vEmpty.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showSearchContentMore(List results) {
        adapter.addItems(results);
    }

    @Override
    public boolean isActive() {
        // The presenter checks this before each callback, so results that arrive after the
        // fragment is detached are dropped.
        return isAdded();
    }
}
