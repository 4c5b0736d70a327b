/*
 * Declares the two sides of the order-list screen. The presenter loads and pages orders, prepares
 * and runs payments, and confirms or deletes orders. The view shows the lists, the payment mode,
 * progress and errors, and updated order state.
 */
package com.zalnelia.plant.ui.me.order;

import android.app.Activity;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.me.MeOrderItem;

import java.util.List;

public interface ShoppingMallMyOrderContract {

  interface Presenter extends BasePresenter {

    void loadOrderData();

    void preparePay(Activity activity, String orderId,String status);

    void aliPay(Activity mContext, String encryOrder);

    void wxPay(Activity mContext, String encryOrder);

    void confirmPay();

    void loadOrderData(String orderNo);

    void loadOrderMoreData();

    void confirmOrderState(String orderId);

    void deleteOrderState(String orderId);
  }

  interface View extends BaseView<Presenter> {

    void showOrderData(List<MeOrderItem> itemList);

    void showOrderMoreData(List<MeOrderItem> itemList);

    void showPayMode(String payMode);

    void loadEnd();

    /**
     * Lets a presenter check that the view is still showing before calling it back.
     */
    boolean isActive();

    void showError(String message);

    void showProgress();

    void hideProgress();

    void showOrderState(MeOrderItem meOrderItem);

    void showStatusFailure();
  }
}
