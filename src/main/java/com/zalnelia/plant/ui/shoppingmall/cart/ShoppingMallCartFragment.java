/*
 * Shows the shopping cart as a pull-to-refresh swipe list and keeps the bottom bar (select-all
 * icon, total price, checkout button) in step with it. Loading, quantity edits and checkout checks
 * all go through the presenter, which calls back into showCart, showUpdateCart, showError and
 * toShoppingMallOrderConfirm. The item list cached by showCart is the shared state: edit callbacks
 * index into it by adapter position, and the checkout click filters it for selected rows.
 * CartEvent messages from the event bus refresh the bottom bar, and OrderEndEvent closes the host
 * activity once the order flow ends.
 */
package com.zalnelia.plant.ui.shoppingmall.cart;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.util.Logger;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.ShoppingItem;
import com.zalnelia.plant.data.eventbus.CartEvent;
import com.zalnelia.plant.data.eventbus.OrderEndEvent;
import com.zalnelia.plant.data.shopping.ShoppingCartDetails;
import com.zalnelia.plant.data.shopping.order.RequestOrderPrepare;
import com.zalnelia.plant.ui.shoppingmall.order.ShoppingMallOrderConfirmActivity;
import com.zalnelia.plant.widgets.listview.PullToRefreshSwipeListView;
import com.zalnelia.plant.widgets.mview.SwipeListView;
import com.facebook.common.internal.Preconditions;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Needs setPresenter to have run before EInit, because the refresh listener and click handlers
 * call the presenter without a null check.
 */
public class ShoppingMallCartFragment extends BaseFragment implements ShoppingMallCartContract.View {

    @BindView(R.id.pull_refresh_list)
    PullToRefreshSwipeListView mPullRefreshListView;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.bt_close)
    Button btClose;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.v_empty)
    View vEmpty;

    /**
     * Injected through setPresenter, which ShoppingMallCartPresenter's constructor calls.
     */
    private ShoppingMallCartContract.Presenter presenter;

    private SwipeListView listView;
    private ShoppingMallCartAdapter adapter;

    /**
     * Mirrors the select-all icon; both the icon click and every CartEvent overwrite it.
     */
    private boolean allSelected = false;

    /**
     * Read once when the fragment is constructed and then used as the format pattern for every
     * price shown in tvTotalPrice.
     */
    private String currencySymbol = App.getInstance().getResources().getString(R.string.shopping_rmb_symbol);


    /**
     * Null until the first showCart, and replaced on each reload; adapter positions from the edit
     * callback index into this list.
     */
    private List<ShoppingItem> items;
    private float totalPrice;
    private int itemsCount;


    @Override
    public void showProgress() {
        dialogShow();
    }

    @Override
    public void hideProgress() {
        dialogDismiss();
        mPullRefreshListView.onRefreshComplete();
        // After each request finishes, the empty placeholder is shown only when the adapter has no
        // rows.
        vEmpty.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void EInit(Bundle aSavedState) {
        super.EInit(aSavedState);

        // Only pull-down is enabled, so the pull-up handler below does nothing but log.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SwipeListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeListView> refreshView) {
                Logger.v("onPullDownToRefresh");

                presenter.loadCartData();

                // After the first manual pull, every onResume also reloads the cart.
                initialLoad = false;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeListView> refreshView) {
                Logger.v("onPullUpToRefresh");
            }
        });

        // Must run before any load result arrives, because showCart and hideProgress dereference
        // the adapter it creates.
        setupListView();

        Utils.refReshing(this, mPullRefreshListView);
    }


    /**
     * Stays true until the first pull-down, so onResume sends no load of its own before then.
     */
    private boolean initialLoad = true;

    @Override
    public void onResume() {
        super.onResume();

        if (!initialLoad)
            presenter.loadCartData();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showCart(ShoppingCartDetails cartDetails) {
        items = cartDetails.getItems();
        totalPrice = cartDetails.getTotalPrice();
        itemsCount = cartDetails.getItemsCount();

        adapter.setCartData(items);
        adapter.notifyDataSetChanged();


        // The server's item count fills the checkout button label, and the server total fills the
        // price text.
        btClose.setText(String.format(getResources().getString(R.string.shopping_mall_cart_close), itemsCount));
        tvTotalPrice.setText(String.format(currencySymbol, totalPrice));

        boolean hasItem = itemsCount > 0;
        // Assumes the host is a BaseActivity; the toolbar's right-hand action is hidden while the
        // cart is empty.
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setToolbarRightVisbility(hasItem ? View.VISIBLE : View.GONE);

        llBottom.setVisibility(hasItem ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String errorMessage) {
        showToast(errorMessage);
    }

    /**
     * A successful edit triggers a full reload, so the totals and list come from the server rather
     * than from local arithmetic.
     */
    @Override
    public void showUpdateCart() {
        presenter.loadCartData();
    }


    @Override
    public void showEditData(int total_price) {

    }

    @Override
    public void showEditCartFailure() {

    }


    @Override
    public void setPresenter(ShoppingMallCartContract.Presenter presenter) {
        // Throws at once on a null presenter rather than failing later inside a listener.
        this.presenter = Preconditions.checkNotNull(presenter);
    }


    public static ShoppingMallCartFragment newInstance() {
        return new ShoppingMallCartFragment();
    }


    private void setupListView() {
        listView = mPullRefreshListView.getRefreshableView();
        adapter = new ShoppingMallCartAdapter(getContext(), listView.getRightViewWidth(), new ShoppingMallCartAdapter.IOnItemRightClickListener() {
            @Override
            public void onRightClick(View v, int position) {
                // Tapping a row's swipe-revealed action only closes the open rows; no request is
                // sent from here.
                listView.resetItems();
            }
        });
        listView.setAdapter(adapter);

        adapter.setmNumListener(new ShoppingMallCartAdapter.IOnItemEditListener() {
            @Override
            public void onEditNum(int position, int num) {
                // Only the edited item is sent, as a one-element list; the presenter's retry reads
                // index 0 and relies on this.
                List<ShoppingItem> shopDetail = new ArrayList<>();

                ShoppingItem item = items.get(position);
                // The new count is written into the cached item before the server answers, so the
                // local list holds it even if the edit fails.
                item.setNumber(num);
                shopDetail.add(item);

                presenter.loadEditData(shopDetail);
            }
        });
    }

    /**
     * Returns the adapter's edit-mode flag for callers outside this fragment.
     */
    public boolean getType() {
        return adapter.getEditType();
    }


    @OnClick({R.id.iv_all, R.id.bt_close})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_all:
                // Toggles select-all and lets the adapter mark or clear every row before the bar
                // is redrawn.
                allSelected = !allSelected;
                adapter.setAllType(allSelected);
                adapter.notifyDataSetChanged();

                //update total price
                if (allSelected) {
                    ivAll.setImageResource(R.mipmap.ic_check);
                    // When all rows are selected, the price and count come from the adapter's own
                    // sums rather than the server totals.
                    tvTotalPrice.setText(String.format(currencySymbol, adapter.getPriceSum()));
                    btClose.setText(String.format(getResources().getString(R.string.shopping_mall_cart_close), adapter.getGoodNum()));
                    btClose.setBackgroundColor(getResources().getColor(R.color.theme));
                    btClose.setEnabled(true);
                } else {
                    // When nothing is selected, checkout is disabled and greyed, and the bar shows
                    // zero for both price and count.
                    btClose.setBackgroundColor(getResources().getColor(R.color.gray_cc));
                    btClose.setEnabled(false);
                    ivAll.setImageResource(R.mipmap.ic_uncheck);
                    tvTotalPrice.setText(String.format(currencySymbol, 0.00));
                    btClose.setText(String.format(getResources().getString(R.string.shopping_mall_cart_close), 0));
                }
                break;
            case R.id.bt_close:
                // Collects the selected rows in list order; these become the order-prepare
                // request.
                ArrayList<ShoppingItem> shopDetail = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelect()) {
                        shopDetail.add(items.get(i));
                    }
                }
                RequestOrderPrepare params = new RequestOrderPrepare();

                params.setItems(shopDetail);

                // If the presenter's check succeeds, it passes these same items back into
                // toShoppingMallOrderConfirm.
                presenter.checkOrderData(params);

                break;
        }
    }

    /**
     * Fired when the order flow ends, so the cart screen closes along with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEndEvent(OrderEndEvent event) {
        getActivity().finish();
    }


    @Override
    public void toShoppingMallOrderConfirm(List<ShoppingItem> items) {
        // Copies only id and quantity into fresh ShoppingItem objects, so the confirm screen
        // receives just those two fields.
        ArrayList<ShoppingItem> shopDetail = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ShoppingItem detail = new ShoppingItem();
            detail.setId(items.get(i).getId());
            detail.setNumber(items.get(i).getNumber());
            shopDetail.add(detail);
        }
        ShoppingMallOrderConfirmActivity.startOrderFromCart(getActivity(), shopDetail);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartEvent(CartEvent event) {
        // The event carries the adapter's current selection state, count and total after a row's
        // check changes.
        allSelected = event.getType();

        if (allSelected) {
            ivAll.setImageResource(R.mipmap.ic_check);
        } else {
            ivAll.setImageResource(R.mipmap.ic_uncheck);
        }
        btClose.setText(String.format(getResources().getString(R.string.shopping_mall_cart_close), event.getNum()));
        tvTotalPrice.setText(String.format(currencySymbol, event.getTotal()));

        // A zero count greys out and disables checkout, and any other count enables it; for
        // example, 2 selected rows enable the button and show 2 in its label.
        if (event.getNum() == 0) {
            btClose.setBackgroundColor(getResources().getColor(R.color.gray_cc));
            btClose.setEnabled(false);
        } else {
            btClose.setBackgroundColor(getResources().getColor(R.color.theme));
            btClose.setEnabled(true);
        }
    }


    @Override
    public int getLayoutID() {
        return R.layout.shopping_mall_cart_frag;
    }



    @Override
    public boolean onBackPressed() {
        return false;
    }


}
