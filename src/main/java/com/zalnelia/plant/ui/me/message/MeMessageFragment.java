/*
 * Shows the paged message list in a pull-to-refresh recycler. A pull down asks the presenter for
 * the first page, and a pull up asks for the next page. The presenter calls back to replace or
 * append items, end the refresh, show errors, and mark every shown item read. The empty view is
 * shown only after a load completes with no items.
 */
package com.zalnelia.plant.ui.me.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.me.MeMessageItem;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.DividerItemDecoration;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.facebook.common.internal.Preconditions;
import com.handmark.pulltorefresh.PullToRefreshBase;

import java.util.Date;
import java.util.List;

public class MeMessageFragment extends BaseFragment implements MeMessageContract.View {

    private MeMessageContract.Presenter presenter;

    @BindView(R.id.pull_refresh_recycler)
    PullToRefreshRecyclerView pullRefreshRecycler;

    @BindView(R.id.v_empty)
    EmptyBaseView vEmpty;
    private MeMessageAdapter adapter;
    private boolean firstLoad = true;

    public static MeMessageFragment newInstance() {
        return new MeMessageFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.me_message_frag;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        RecyclerView recyclerView = pullRefreshRecycler.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // OnRefreshListener2 separates the two gestures. Down passes a null cursor to restart from
        // the first page, and up continues from the cursor the presenter stored last.
        pullRefreshRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>(){

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadMessageData(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadMessageDataMore();
            }
        });
        // The adapter is created before setAdapter and the initial refresh, so showMessageData and
        // hideProgress always find it.
        adapter = new MeMessageAdapter();
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        recyclerView.setAdapter(adapter);

        Utils.refReshing(this, pullRefreshRecycler);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        pullRefreshRecycler.onRefreshComplete();
        // Checked after each completed load, so the empty view tracks the list's actual size,
        // including after an append that brought nothing.
        vEmpty.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean isActive() {
        // The presenter checks this in every callback and skips UI work once the fragment is no
        // longer added to its activity.
        return isAdded();
    }

    @Override
    public void showMessageData(List<MeMessageItem> result) {
        adapter.updateItems(result);
    }

    @Override
    public void showMessageDataMore(List<MeMessageItem> result) {
        adapter.addItems(result);
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void notifyList() {
        // An empty or null list returns early. Otherwise every item gets the current time as
        // readAt, and one full refresh repaints all rows white.
        if (adapter.getItems() == null || adapter.getItems().size() <= 0)
            return;
        for (MeMessageItem meMessageItem: adapter.getItems()){
            meMessageItem.setReadAt(new Date());

        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(MeMessageContract.Presenter presenter) {
        // A null presenter throws immediately instead of failing later on the first pull.
        this.presenter = Preconditions.checkNotNull(presenter);
    }
}
