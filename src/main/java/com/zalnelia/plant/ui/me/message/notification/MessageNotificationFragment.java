/*
 * Shows the notification list and acts as the view for the presenter. Pull down reloads the first
 * page through the presenter, pull up asks for the next page, and results come back through
 * showMessageData or showMessageDataMore. A fresh list makes the presenter mark all messages read
 * on the server, after which notifyList stamps the shown items read so their rows redraw white.
 * The presenter must be set before any pull happens.
 */
package com.zalnelia.plant.ui.me.message.notification;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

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

public class MessageNotificationFragment extends BaseFragment implements MessageNotificationContract.View {

    @BindView(R.id.pull_refresh_recycler)
    PullToRefreshRecyclerView pullRefreshRecycler;

    @BindView(R.id.v_empty)
    EmptyBaseView vEmpty;

    private MessageNotificationContract.Presenter presenter;
    private MessageNotificationAdapter adapter;
    private boolean initialLoad = true;

    @Override
    public void showProgress() {
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // The pull-to-refresh widget wraps the actual RecyclerView, and that inner view is the one
        // given the layout manager, divider and adapter.
        RecyclerView recyclerView = pullRefreshRecycler.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        pullRefreshRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadMessageData(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadMessageDataMore();
            }
        });
        adapter = new MessageNotificationAdapter();
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);

        // Runs last, once the listener and adapter are in place.
        Utils.refReshing(this, pullRefreshRecycler);
    }

    @Override
    public void hideProgress() {
        pullRefreshRecycler.onRefreshComplete();
        // The empty view shows only when the adapter holds no items after a load ends.
        vEmpty.setVisibility(adapter.getItemCount() > 0 ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    @Override
    public boolean isActive() {
        // Presenter callbacks check this and drop replies once the fragment is no longer added.
        return isAdded();
    }

    @Override
    public void setPresenter(MessageNotificationContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void showMessageData(List<MeMessageItem> data) {
        // Replacing the items comes first, so the notifyList that follows a successful read call
        // sees the new list.
        adapter.updateItems(data);
        presenter.setAllMessageRead();
    }

    @Override
    public void showMessageDataMore(List<MeMessageItem> data) {
        adapter.addItems(data);
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }

    public static MessageNotificationFragment newInstance() {
        return new MessageNotificationFragment();
    }

    @Override
    public void notifyList() {
        // Only the items present now are stamped, with the device's current time; rows paged in
        // later keep their own read time.
        if (adapter.getItems() != null && adapter.getItems().size() > 0) {
            for (MeMessageItem item : adapter.getItems()) {
                item.setReadAt(new Date());
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.me_message_frag;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
