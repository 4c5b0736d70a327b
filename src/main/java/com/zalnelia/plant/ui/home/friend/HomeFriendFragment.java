/*
 * Fragment that shows the friend list in a pull-to-refresh RecyclerView. EInit sets up the layout
 * manager, the divider and the adapter. A pull-down or a LoginEvent asks the presenter to reload.
 * The presenter answers through the contract: showUserData fills the adapter, hideProgress ends
 * the refresh and showError shows a toast. The presenter arrives through setPresenter from
 * HomeFriendPresenter's constructor, so the presenter must be created before any refresh or event
 * fires.
 */
package com.zalnelia.plant.ui.home.friend;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.eventbus.LoginEvent;
import com.zalnelia.plant.data.home.PromotionsUser;
import com.zalnelia.plant.widgets.listview.DividerItemDecoration;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.facebook.common.internal.Preconditions;
import com.handmark.pulltorefresh.PullToRefreshBase;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFriendFragment extends BaseFragment implements HomeFriendContract.View {
    @BindView(R.id.pull_refresh_recycler)
    PullToRefreshRecyclerView pullRefreshRecycler;

    private HomeFriendContract.Presenter presenter;
    private HomeFriendAdapter adapter;

    @Override
    public int getLayoutID() {
        return R.layout.home_friend_frag;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        // The layout manager and adapter go on the inner RecyclerView, so the refreshable view is
        // cast to that type.
        RecyclerView refreshableView = (RecyclerView) pullRefreshRecycler.getRefreshableView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        refreshableView.setLayoutManager(linearLayoutManager);
        pullRefreshRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadUserData();
            }

            // Pull-up does nothing; each load replaces the whole list.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });

        refreshableView.addItemDecoration(new DividerItemDecoration(getContext(), 1));

        adapter = new HomeFriendAdapter();
        refreshableView.setAdapter(adapter);

        Utils.refReshing(this,pullRefreshRecycler);
    }


    /**
     * Delivered on the main thread, so the reload and the later view updates start from the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        presenter.loadUserData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean isActive() {
        // isAdded turns false once the fragment is detached, and the presenter then drops its late
        // callbacks.
        return isAdded();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        // Stops the pull-to-refresh animation; the presenter calls this when the request
        // completes.
        pullRefreshRecycler.onRefreshComplete();

    }

    @Override
    public void showUserData(List<PromotionsUser> data) {
        adapter.updateItems(data);
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void setPresenter(HomeFriendContract.Presenter presenter) {
        // A null presenter is rejected here because the refresh listener and onLoginEvent call
        // presenter without a check.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    public static HomeFriendFragment newInstance() {
        return new HomeFriendFragment();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
