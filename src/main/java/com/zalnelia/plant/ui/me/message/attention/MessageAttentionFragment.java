/*
 * Shows the followship message list in a pull-to-refresh recycler, where pulling down asks the
 * presenter for the first page and pulling up asks for the next. The presenter calls back with a
 * page to replace or append, and with hideProgress after each load, which ends the refresh
 * animation and shows the empty view when no rows are left. After a first page is shown, it asks
 * the presenter to mark everything read on the server, whose success comes back as notifyList to
 * mark the local rows read. A presenter must be set before any refresh fires, since both listeners
 * call it unchecked.
 */
package com.zalnelia.plant.ui.me.message.attention;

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

public class MessageAttentionFragment extends BaseFragment implements MessageAttentionContract.View {

    private MessageAttentionAdapter adapter;
    private MessageAttentionContract.Presenter presenter;
    private boolean firstLoad = true;

    /**
     * These two fields are filled by the generated view binding when the layout is bound.
     */
    @BindView(R.id.pull_refresh_recycler)
    PullToRefreshRecyclerView pullRefreshRecycler;
    @BindView(R.id.v_empty)
    EmptyBaseView vEmpty;

    @Override
    public int getLayoutID() {
        return R.layout.me_message_frag;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        RecyclerView recyclerView = pullRefreshRecycler.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // OnRefreshListener2 gives separate callbacks for the two pull directions, mapped here to
        // a fresh first-page load and to loading more.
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
        adapter = new MessageAttentionAdapter();
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        recyclerView.setAdapter(adapter);

        Utils.refReshing(this, pullRefreshRecycler);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        // This runs after each completed load, so the item count already includes the new page;
        // for example, an empty first page leaves a count of 0 and shows the empty view.
        pullRefreshRecycler.onRefreshComplete();
        if (adapter.getItemCount() > 0) {
            vEmpty.setVisibility(View.GONE);
        } else {
            vEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isActive() {
        // Presenter callbacks check this first, so responses arriving after the fragment is
        // detached are dropped.
        return isAdded();
    }

    @Override
    public void showMessageData(List<MeMessageItem> result) {
        adapter.updateItems(result);
        // The server marks everything read only after the first page has been shown; notifyList
        // then marks the shown items read.
        presenter.setAllMessageRead();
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
    public void notifyList() {
        // Every shown item gets the current time as its read time, turning all rows white in one
        // redraw; with no items there is nothing to mark.
        if (adapter.getItems() != null && adapter.getItems().size() > 0) {
            for (MeMessageItem item : adapter.getItems()) {
                item.setReadAt(new Date());
            }
            adapter.notifyDataSetChanged();
        } else {
            return;
        }
    }

    @Override
    public void setPresenter(MessageAttentionContract.Presenter presenter) {
        // checkNotNull throws on null, so once this returns the presenter field is non-null.
        this.presenter = Preconditions.checkNotNull(presenter);
    }


    public static MessageAttentionFragment newInstance() {
        return new MessageAttentionFragment();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
