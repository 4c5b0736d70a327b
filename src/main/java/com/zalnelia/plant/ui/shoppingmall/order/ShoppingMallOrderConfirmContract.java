/*
 * Defines the MVP contract for the order confirmation screen. The Presenter loads region data for
 * addresses, adds or loads a specific address, prepares and submits the order, and starts payment
 * by pay mode and trade number, with Alipay and WeChat Pay variants. The View shows progress,
 * errors, addresses, the prepared order, the submit result and the pay-mode choice. The View also
 * receives the coupon and address results that the activity forwards.
 */
package com.zalnelia.plant.ui.shoppingmall.order;

import android.app.Activity;
import android.text.Editable;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.eventbus.CouponEvent;
import com.zalnelia.plant.data.shopping.AddressBean;
import com.zalnelia.plant.data.shopping.ShoppingAddress;
import com.zalnelia.plant.data.shopping.order.RequestOrderPrepare;
import com.zalnelia.plant.data.shopping.order.ShoppingOrderPrepare;
import com.zalnelia.plant.data.shopping.order.ShoppingOrderProduce;
import com.zalnelia.plant.data.shopping.request.RequestAddressEdit;

import java.util.ArrayList;

/**
 * 订单确认页面
 */

public interface ShoppingMallOrderConfirmContract {
    interface Presenter extends BasePresenter {
        void loadAddressData();

        void loadOrderData(RequestOrderPrepare orderPrepare);

        void setmOrderId(String orderId);

        void addAddressData(RequestAddressEdit requestAddressEdit);

        void loadSubmitData(RequestOrderPrepare orderPrepare);

        void loadSpecialAddressData(String addressId);

        /**
         * Takes the pay mode and trade number; aliPay and wxPay each take a payment info string
         * instead.
         */
        void preparePay(Activity activity, String payMode, String tradeNo);

        void aliPay(Activity activity, String payInto);

        void wxPay(Activity activity, String payInto);

        void startActivity(Activity activity, boolean isUpdate);

    }


    interface View extends BaseView<Presenter> {

        /**
         * Receives the coupon that the confirm activity gets back under request code 0.
         */
        void setCouponValue(CouponEvent value);

        void showProgress();

        void hideProgress();

        void showError(String errorMsg);

        /**
         * Region data arrives as three parallel tiers, each list nested one level deeper than the
         * one before it.
         */
        void initAddressData(ArrayList<AddressBean> provinceBeanList, ArrayList<ArrayList<AddressBean>> cityList, ArrayList<ArrayList<ArrayList<AddressBean>>> areaList);

        void loadAddress(String addressId);

        void selectAddress();

        void showOrderData(ShoppingOrderPrepare orderBean);

        /**
         * Called with the address result under request code 1; delete_id may be null when the
         * child screen sent none.
         */
        void showDefaultAddress(ShoppingAddress address, String delete_id);

        void showUpdataAddress(ShoppingAddress address);

        void showAddress();

        void updataOrder();

        void submitOrder();

        boolean isActive();

        void showSubmitData(ShoppingOrderProduce data);

        void setContent(Editable s);

        void showPayMode(String orderId);
    }
}
