/*
 * Shows the user's shop orders in a pull-to-refresh list and hands every user action to a
 * presenter, which calls back into the fragment's view methods. Pulling down asks the presenter
 * for the first page, and pulling up asks it for the next page. Results arrive through
 * showOrderData or showOrderMoreData, and then loadEnd closes the refresh and toggles the empty
 * view. Bus events delivered on the main thread start payment confirmation, deletion,
 * confirmation, the payment picker or the logistics screen. setPresenter must run before any
 * refresh or event reaches the fragment, since those paths dereference the presenter.
 */
package com.zalnelia.plant.ui.me.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.eventbus.OrderIdEvent;
import com.zalnelia.plant.data.eventbus.OrderStateEvent;
import com.zalnelia.plant.data.me.MeOrderItem;
import com.zalnelia.plant.ui.shoppingmall.logistics.ShoppingMallLogisticsActivity;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.zalnelia.plant.widgets.mview.BottomView;
import com.facebook.common.internal.Preconditions;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.PullToRefreshBase;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingMallMyOrderFragment extends BaseFragment implements ShoppingMallMyOrderContract.View {

    /**
     * Shown only when a finished load leaves the adapter with no items.
     */
    @BindView(R.id.v_empty)
    EmptyBaseView vEmpty;

    @BindView(R.id.pull_refresh_recycler)
    PullToRefreshRecyclerView pullRefreshRecycler;

    private ShoppingMallMyOrderContract.Presenter presenter;

    private ShoppingMallMyOrderAdapter adapter;

    /**
     * Built lazily by the first showPayMode call and reused after that.
     */
    private BottomView payDialog;

    /**
     * The dialog's listeners read this at click time, so the reused dialog always pays for the
     * order passed to the latest showPayMode.
     */
    private String payOrderId;

    /**
     * Takes no arguments; the presenter is attached afterwards through setPresenter.
     */
    public static ShoppingMallMyOrderFragment newInstance() {
        ShoppingMallMyOrderFragment fragment = new ShoppingMallMyOrderFragment();

        return fragment;
    }

    @Override
    public void showProgress() {
        dialogShow();
    }

    @Override
    public void hideProgress() {
        dialogDismiss();
    }

    @Override
    public boolean isActive() {
        // Presenter callbacks check this and drop their results once the fragment is no longer
        // added.
        return isAdded();
    }

    @Override
    public void showStatusFailure() {
    }

    @Override
    public void loadEnd() {
        pullRefreshRecycler.onRefreshComplete();
        // For example, a first load that returns zero orders gives a count of 0, so vEmpty becomes
        // VISIBLE; any item hides it.
        vEmpty.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showOrderData(List<MeOrderItem> data) {
        // Replaces the whole list, while showOrderMoreData appends a page.
        adapter.updateItems(data);
    }

    @Override
    public void showOrderMoreData(List<MeOrderItem> data) {
        adapter.addItems(data);
    }

    @Override
    public void showOrderState(MeOrderItem orderState) {
        adapter.setOrderState(orderState);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void setPresenter(ShoppingMallMyOrderContract.Presenter presenter) {
        // checkNotNull throws NullPointerException for a null presenter, so a missing presenter
        // fails here rather than on the first refresh.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        RecyclerView recyclerView = pullRefreshRecycler.getRefreshableView();
        // 使用 LinearLayoutManager 实现 listview 样式
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // OnRefreshListener2 gives separate callbacks for the two pull directions, which map to a
        // first-page load and a next-page load.
        pullRefreshRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadOrderData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadOrderMoreData();
            }
        });
        // Must exist before any presenter callback, because loadEnd and the show methods
        // dereference it.
        adapter = new ShoppingMallMyOrderAdapter(this);
        recyclerView.setAdapter(adapter);

        Utils.refReshing(this, pullRefreshRecycler);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderIdEvent(OrderIdEvent event) {
        // A null event or any state other than 0 is ignored. confirmPay uses the order number the
        // presenter stored in preparePay, not anything carried by the event.
        boolean isPay = event != null && event.getState() == 0;
        if (isPay) {
            presenter.confirmPay();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderStateEvent(OrderStateEvent event) {
        // Each state is tested on its own and at most one matches. States other than 5, 4, 7 and 9
        // do nothing.
        if (event.getState() == 5) {
            presenter.deleteOrderState(event.getOrderId());
        }

        if (event.getState() == 4) {
            presenter.confirmOrderState(event.getOrderId());
        }

        if (event.getState() == 7) {
            showPayMode(event.getOrderId());
        }

        if (event.getState() == 9) {
            ShoppingMallLogisticsActivity.startLogisticsActivity(getActivity(), event.getShoppingDeliveryInfo());
        }
    }


    @Override
    public void showPayMode(final String orderId) {
        // The dialog is built once; its click listeners pay for the order of the latest call.
        payOrderId = orderId;
        if (payDialog == null) {
            payDialog = new BottomView(getContext(),R.style.Dialog_FS,R.layout.shopping_mall_order_pay);
            // Both buttons follow the same steps: start payment for payOrderId with their own type
            // string, then close the dialog.
            payDialog.getView().findViewById(R.id.bt_weixin).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    presenter.preparePay(getActivity(), payOrderId, "WXPAY");
                    payDialog.dismissBottomView();
                }
            });
            payDialog.getView().findViewById(R.id.bt_alipay).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    presenter.preparePay(getActivity(), payOrderId, "ALIPAY");
                    payDialog.dismissBottomView();

                }
            });
        }
        payDialog.showBottomView(true);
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
    public int getLayoutID() {
        return R.layout.shopping_mall_my_order_frag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is handled; it reads the MeOrderItem stored under "data" and pushes it
        // to the adapter. A missing item is skipped.
        if (resultCode == Activity.RESULT_OK) {
            MeOrderItem meOrderItem = data.getParcelableExtra("data");
            if (meOrderItem != null) {
                showOrderState(meOrderItem);
            }
        }

    }
}
