/*
 * Pairs the order details screen with its presenter: the view shows order details, state, pay mode
 * and progress, and the presenter loads an order by id, confirms or deletes its state, and starts
 * Alipay or WeChat payment.
 */
package com.zalnelia.plant.ui.shoppingmall.order;

import android.app.Activity;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.me.MeOrderItem;
import com.zalnelia.plant.data.shopping.order.ShoppingOrderDetails;

public interface ShoppingMallOrderContract {
  interface View extends BaseView<ShoppingMallOrderContract.Presenter> {

    void showOrderData(ShoppingOrderDetails shoppingOrderDetails);

    void showOrderState();

    void showPayMode(String payMode);

    void showCall();

    void showProgress();

    void hideProgress();

    void showMessage(String message);

    @Override
    boolean isActive();

    void setOrderState(MeOrderItem item);
  }

  interface Presenter extends BasePresenter {

    void loadOrderData(String orderId);

    void confirmPay();

    void confirmOrderState(String orderId);

    void deleteOrderState(String orderId);


    void aliPay(Activity activity, String orderInfo);

    void wxPay(Activity activity, String orderInfo);

    /**
     * Prepares payment for the given order with the chosen pay method.
     */
    void preparePay(Activity activity,String orderId, String payMethod);
  }
}
