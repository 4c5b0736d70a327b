/*
 * Lists followees or followers of one uid in a pull-to-refresh list, with an empty view when there
 * are no rows. EInit reads the type and uid from its arguments, sets up the list and adapter, and
 * starts a refresh. Pulling down asks the presenter for the first page and pulling up for the
 * next. Replies arrive through showAttentionData, which replaces the rows, or
 * showAttentionDataMore, which appends them; hideProgress then ends the refresh and updates the
 * empty view.
 */
package com.zalnelia.plant.ui.me.attention;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.facebook.common.internal.Preconditions;
import com.handmark.pulltorefresh.PullToRefreshBase;

import java.util.List;

/**
 * 关注
 */
public class MeAttentionFragment extends BaseFragment implements MeAttentionContract.View {
    @BindView(R.id.v_empty)
    EmptyBaseView vEmpty;//异常，空页面View
    @BindView(R.id.pull_refresh_recycler)
    PullToRefreshRecyclerView pullRefreshRecycler;//用户刷新列表

    private MeAttentionContract.Presenter presenter;
    /**
     * Holds the activity's VALUE string and is compared with FOLLOWEE to choose which list to
     * request.
     */
    private String type;
    private MeAttentionAdapter adapter;
    private String uid;

    @Override
    public int getLayoutID() {
        return R.layout.me_attention_frag;
    }

    /**
     * Arguments survive recreation, so the fragment can restore type and uid without the
     * activity's intent.
     */
    public static MeAttentionFragment newInstance(String type, String uid) {
        MeAttentionFragment fragment = new MeAttentionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MeAttentionActivity.VALUE, type);
        bundle.putString(MeAttentionActivity.UID, uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        type = getArguments().getString(MeAttentionActivity.VALUE);
        uid = getArguments().getString(MeAttentionActivity.UID);
        final RecyclerView mRecyclerView = pullRefreshRecycler.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        pullRefreshRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Any value other than FOLLOWEE loads followers, so FOLLOWER and every other text
                // take that branch.
                if (type.equals(MeAttentionActivity.FOLLOWEE)) {
                    presenter.loadFolloweesData(uid);
                } else {
                    presenter.loadFollowersData(uid);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                if (type.equals(MeAttentionActivity.FOLLOWEE)) {
                    presenter.loadFolloweesDataMore(uid);
                } else {
                    presenter.loadFollowersDataMore(uid);
                }

            }
        });
        adapter = new MeAttentionAdapter();
        mRecyclerView.setAdapter(adapter);
        Utils.refReshing(this, pullRefreshRecycler);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        // Ends the pull animation, then sets the empty view from the adapter count: zero rows
        // shows vEmpty, three rows hide it. It runs after both replace and append results, so it
        // sees the final count.
        pullRefreshRecycler.onRefreshComplete();
        vEmpty.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showAttentionData(List<User> attentions) {
        // Replaces every row; used for pull-down results.
        adapter.updateItems(attentions);
    }

    @Override
    public void showAttentionDataMore(List<User> attentions) {
        // Appends after the existing rows; used for pull-up results.
        adapter.addItems(attentions);
    }

    @Override
    public void showError(String info) {
        showToast(info);
    }

    @Override
    public void setPresenter(MeAttentionContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

}
