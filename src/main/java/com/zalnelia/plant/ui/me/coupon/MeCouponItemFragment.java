/*
 * Shows one page of the user's coupons in a pull-to-refresh list, with the page chosen by the
 * enable argument. EInit creates a MeCouponPresenter for this view and maps the flag to type 0
 * when enabled and 1 otherwise, for both first-page and next-page loads. It then starts a refresh.
 * Results replace or extend the adapter's items, and loadEnd stops the indicator and toggles the
 * empty view. The progress and coupon-input callbacks do nothing here.
 */
package com.zalnelia.plant.ui.me.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.me.MeCouponItem;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.facebook.common.internal.Preconditions;
import com.handmark.pulltorefresh.PullToRefreshBase;

import java.util.List;

public class MeCouponItemFragment extends BaseFragment implements MeCouponContract.View {

    private MeCouponContract.Presenter presenter;
    private MeCouponItemAdapter adapter;
    @BindView(R.id.v_empty)
    EmptyBaseView vEmpty;
    @BindView(R.id.pull_refresh_recycler)
    PullToRefreshRecyclerView pullRefreshRecycler;
    /**
     * Read from the arguments in EInit. It is also passed to the adapter so rows use the matching
     * layout and state visibility.
     */
    private boolean enabled;

    public static MeCouponItemFragment newInstance(boolean enabled) {
        MeCouponItemFragment fragment = new MeCouponItemFragment();
        Bundle args = new Bundle();
        args.putBoolean("enable", enabled);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // Not kept in a local variable. The presenter field is filled only through setPresenter,
        // and the listeners below rely on that.
        new MeCouponPresenter(this);

        enabled = getArguments().getBoolean("enable");
        RecyclerView refreshableView = pullRefreshRecycler.getRefreshableView();
        refreshableView.setLayoutManager(new LinearLayoutManager(getContext()));
        pullRefreshRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // enabled true maps to type 0 and false to type 1. Pull-up uses the same mapping,
                // so further pages come from the same set.
                presenter.loadCouponData(enabled ? 0 : 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadCouponDataMore(enabled ? 0 : 1);
            }
        });
        // fromOrder stays false here, so rows on this page never show or wire the check icon.
        adapter = new MeCouponItemAdapter(enabled);
        refreshableView.setAdapter(adapter);
        Utils.refReshing(this, pullRefreshRecycler);
    }

    @Override
    public int getLayoutID() {
        return R.layout.me_coupon_item_frag;
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showCouponData(List<MeCouponItem> couponList) {
        adapter.updateItems(couponList);
    }

    @Override
    public void showCouponDataMore(List<MeCouponItem> couponList) {
        adapter.addItems(couponList);
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void loadEnd() {
        pullRefreshRecycler.onRefreshComplete();
        // When a load leaves the adapter with zero items, the placeholder replaces the list.
        vEmpty.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void couponInputSuccess(MeCouponItem couponItem) {
    }

    @Override
    public void setPresenter(MeCouponContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
