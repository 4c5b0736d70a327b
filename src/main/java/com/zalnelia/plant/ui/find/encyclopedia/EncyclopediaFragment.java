/*
 * Shows the encyclopedia list and forwards user actions to the presenter. Pulling down requests a
 * fresh load and pulling up requests the next page. The presenter answers through showEncyclopedia
 * or showEncyclopediaMore and then loadEnd, which toggles the empty view and ends the refresh
 * indicator. Tapping a row opens its article detail, and tapping the empty view hides it and
 * starts a refresh.
 */
package com.zalnelia.plant.ui.find.encyclopedia;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.imp.MItemClickListenerAdapter;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.ui.takephoto.articledetail.ArticleDetailActivity;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.facebook.common.internal.Preconditions;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.PullToRefreshBase;

import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

public class EncyclopediaFragment extends BaseFragment implements EncyclopediaContract.View {
    @BindView(R.id.rv_encyclopedia)
    PullToRefreshRecyclerView rvEncyclopedia;
    @BindView(R.id.v_empty)
    View vEmpty;

    /**
     * Null until EncyclopediaPresenter's constructor calls setPresenter; the refresh callbacks and
     * onResume dereference it.
     */
    private EncyclopediaContract.Presenter presenter;
    private EncyclopediaAdapter adapter;

    public static EncyclopediaFragment newInstance() {
        return new EncyclopediaFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.find_encyclopedia_frag;
    }

    @Override
    public void setPresenter(EncyclopediaContract.Presenter presenter) {
        // A null presenter throws here rather than failing later inside a refresh callback.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        initRecyclerView();
        vEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Hidden first so the empty view does not cover the list while the refresh runs;
                // loadEnd shows it again if the list is still empty.
                vEmpty.setVisibility(View.GONE);
                rvEncyclopedia.setRefreshing();
            }
        });

        Utils.refReshing(this, rvEncyclopedia);
    }

    private void initRecyclerView() {
        final RecyclerView rv = rvEncyclopedia.getRefreshableView();

        rvEncyclopedia.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Passes no cursor, so the presenter treats this as a fresh load that replaces the
                // adapter contents.
                presenter.getEncyclopedia(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The presenter supplies the cursor saved from the last response.
                presenter.getEncyclopediaMore();
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setHasFixedSize(true);
        rv.setItemAnimator(new SlideInLeftAnimator());

        adapter = new EncyclopediaAdapter();

        adapter.setItemClickListener(new MItemClickListenerAdapter() {
            @Override
            public void onItemClick(android.view.View view, int position) {
                // The position comes from the row's tag, so it indexes the adapter's current list.
                ArticleDetail item = adapter.getItem(position);
                String id = item.getId();
                toDetail(id);
            }
        });

        rv.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void showEncyclopedia(List<ArticleDetail> list) {
        adapter.updateItems(list);
    }

    @Override
    public void showEncyclopediaMore(List<ArticleDetail> list) {
        adapter.addItems(list);
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void loadEnd() {
        // Runs after both fresh and appended loads, so the empty view appears only when no rows
        // remain at all, for example after a fresh load that returns zero items.
        int count = adapter.getItemCount();
        vEmpty.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        rvEncyclopedia.onRefreshComplete();
    }

    @Override
    public void toDetail(String id) {
        ArticleDetailActivity.startingActivity(getActivity(), id, true);
    }

    @Override
    public boolean isActive() {
        // The presenter checks this before each callback, so results that arrive after the
        // fragment is detached are dropped.
        return isAdded();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
