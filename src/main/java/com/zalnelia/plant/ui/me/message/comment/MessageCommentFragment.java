/*
 * Shows comment notifications in a pull-to-refresh list backed by MessageCommentAdapter. Pulling
 * down asks the presenter for the first page and pulling up asks for the next one. The presenter
 * answers through showMessageData, which replaces the rows and then asks for everything to be
 * marked read, or through showMessageDataMore, which adds rows to the end. hideProgress ends the
 * refresh and shows the empty view when no rows remain. setPresenter must run before any refresh,
 * because the listeners call the presenter directly.
 */
package com.zalnelia.plant.ui.me.message.comment;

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

public class MessageCommentFragment extends BaseFragment implements MessageCommentContract.View {

    @BindView(R.id.pull_refresh_recycler)
    PullToRefreshRecyclerView pullRefreshRecycler;
    @BindView(R.id.v_empty)
    EmptyBaseView vEmpty;
    private boolean initialLoad = true;

    private MessageCommentAdapter adapter;
    private MessageCommentContract.Presenter presenter;

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        // The pull-to-refresh wrapper exposes its inner list as a generic view, so it is cast back
        // to RecyclerView here.
        RecyclerView refreshableView = (RecyclerView) pullRefreshRecycler.getRefreshableView();
        refreshableView.setLayoutManager(new LinearLayoutManager(getContext()));

        pullRefreshRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A null minId requests the list from the start, replacing what is shown.
                presenter.loadMessageData(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The presenter keeps track of where the next page starts; the fragment passes
                // nothing.
                presenter.loadMessageDataMore();
            }
        });

        adapter = new MessageCommentAdapter();
        refreshableView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        refreshableView.setAdapter(adapter);


        Utils.refReshing(this, pullRefreshRecycler);

    }

    @Override
    public void setPresenter(MessageCommentContract.Presenter presenter) {
        // A null presenter fails here instead of inside a refresh callback.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        pullRefreshRecycler.onRefreshComplete();
        int count = adapter.getItemCount();
        // The empty view shows only when the adapter has 0 rows, for example after a refresh that
        // returned nothing; otherwise it is hidden.
        vEmpty.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean isActive() {
        // Becomes false once the fragment is detached, so the presenter can drop late results.
        return isAdded();
    }

    @Override
    public void showMessageData(List<MeMessageItem> items) {
        // Rows are replaced first, so the mark-all-read request follows only a fresh page and
        // never a page added by showMessageDataMore.
        adapter.updateItems(items);
        // Opening the list marks all comment messages read on the server as soon as a fresh page is
        // shown.
        presenter.setAllMessageRead();
    }

    @Override
    public void showMessageDataMore(List<MeMessageItem> items) {
        adapter.addItems(items);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }


    @Override
    public void notifyList() {
        // With a null or empty list there is nothing to mark, so the redraw is skipped.
        if (adapter.getItems() != null && adapter.getItems().size() > 0) {
            for (MeMessageItem item : adapter.getItems()) {
                // Each listed item gets the current time as its read time, so all rows redraw as
                // read.
                item.setReadAt(new Date());
            }
            adapter.notifyDataSetChanged();
        }
    }

    public static MessageCommentFragment newInstance() {
        return new MessageCommentFragment();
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
