/*
 * Loads the order list page by page, changes single orders, and runs payment for the order-list
 * view. The constructor registers the presenter with its view. Each network callback checks
 * view.isActive() before touching the view, so results that arrive after the fragment detaches are
 * dropped. Two fields are shared across calls: minId is the paging cursor taken from the latest
 * list response, and orderNo is set by preparePay and read by confirmPay. So loadOrderData should
 * run before loadOrderMoreData, and preparePay before confirmPay.
 */
package com.zalnelia.plant.ui.me.order;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zalnelia.plant.App;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Metadata;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.base.manager.pay.PayImp;
import com.zalnelia.plant.base.manager.pay.PayManager;
import com.zalnelia.plant.base.manager.pay.PayPresenter;
import com.zalnelia.plant.base.manager.pay.PayResult;
import com.zalnelia.plant.base.manager.pay.bean.PayAliBean;
import com.zalnelia.plant.base.manager.pay.bean.PayWxBean;
import com.zalnelia.plant.data.me.MeOrderItem;
import com.zalnelia.plant.data.shopping.order.ShoppingOrderDetails;
import com.zalnelia.plant.data.shopping.order.ShoppingOrderPay;
import com.facebook.common.internal.Preconditions;
import com.utils.StringUtils;

import java.util.List;

public class ShoppingMallMyOrderPresenter implements ShoppingMallMyOrderContract.Presenter {

    private final ShoppingMallMyOrderContract.View view;

    /**
     * Replaced after every list page from its metadata, and set to "" when the metadata is absent.
     * It is null until the first page arrives.
     */
    private String minId;

    /**
     * confirmPay does nothing while this is blank, which it is until preparePay runs.
     */
    private String orderNo;

    public ShoppingMallMyOrderPresenter(ShoppingMallMyOrderFragment view) {
        this.view = Preconditions.checkNotNull(view);

        // Registering here means the view's presenter exists as soon as this constructor returns.
        this.view.setPresenter(this);
    }


    @Override
    public void start() {

    }

    /**
     * payId is the pay message returned by the server for the order; it is passed through
     * unchanged as the order info.
     */
    @Override
    public void aliPay(final Activity activity, String payId) {
        PayAliBean payBean = new PayAliBean();
        payBean.setOrderInfo(payId);
        PayManager.getInstance().buildALI(payBean).addListener(new PayImp.OnPayCallBackListener() {
            @Override
            public void onCall(PayResult payResult) {
                // Either of these two result status strings counts as success and confirms the
                // order. Any other status leaves it unconfirmed.
                boolean state = TextUtils.equals(payResult.getResultStatus(), "9000")
                        || TextUtils.equals(payResult.getResultStatus(), "8000");
                if (state) {
                    confirmPay();
                }
            }
        }).pay(activity);
    }

    @Override
    public void wxPay(final Activity activity, String payId) {
        // The server's pay message is parsed as JSON into the bean. No listener is attached on
        // this path, so it never calls confirmPay itself.
        final PayWxBean payBean = JSON.parseObject(payId, PayWxBean.class);
        PayManager.getInstance().buildWX(payBean).pay(activity);
    }

    @Override
    public void preparePay(final Activity activity, String orderNo, final String payTypeStr) {
        // Stored before the request so that a later confirmPay targets this order.
        this.orderNo = orderNo;
        // The request number is parsed with Long.valueOf, which throws NumberFormatException if it
        // is not numeric.
        ApiHelper.wrap(Api.getInstance().getShopService()
                .loadOrderPayData(Long.valueOf(App.getInstance().getRequestno()), orderNo, payTypeStr),
                new ApiListenerAdapter<ShoppingOrderPay>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                if (!view.isActive()) {
                    return;
                }

                view.hideProgress();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);

                if (!view.isActive()) {
                    return;
                }
                view.showError(e.getMessage());
            }

            @Override
            public void onNext(Result<ShoppingOrderPay> result) {
                super.onNext(result);

                if (!view.isActive()) {
                    return;
                }
                // The two checks are independent. A type string other than these two gets a
                // response but starts no payment.
                if(payTypeStr.equals("WXPAY")){
                    wxPay(activity , result.getData().getPayMessage());
                }
                if(payTypeStr.equals("ALIPAY")){
                    aliPay(activity , result.getData().getPayMessage());
                }
            }
        });
    }

    @Override
    public void loadOrderData(final String orderNo) {
        ApiHelper.wrap(Api.getInstance().getShopService().loadOrderDetailsData(orderNo),
                new ApiListenerAdapter<ShoppingOrderDetails>() {
            @Override
            public void onNext(Result<ShoppingOrderDetails> result) {
                super.onNext(result);
                if (!view.isActive()) {
                    return;
                }
                ShoppingOrderDetails data = result.getData();

                MeOrderItem orderItem = new MeOrderItem();
                orderItem.setStatus(data.getStatus());
                orderItem.setStatusText(data.getStatusText());
                view.showOrderState(orderItem);
            }
        });
    }

    @Override
    public void loadOrderData() {
        // Fetching the first page passes a null cursor. onCompleted calls loadEnd to stop the
        // refresh and update the empty view.
        ApiHelper.wrap(Api.getInstance().getShopService().loadOrderData(null, 0, null, null, null),
                new ApiListenerAdapter<List<MeOrderItem>>() {
            @Override
            public void onCompleted() {
                if (!view.isActive()) {
                    return;
                }
                view.loadEnd();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (!view.isActive()) {
                    return;
                }
                view.showError(e.getMessage());
            }

            @Override
            public void onNext(Result<List<MeOrderItem>> result) {
                super.onNext(result);
                if (!view.isActive()) {
                    return;
                }

                Metadata metadata = result.getMetadata();
                // Resetting the cursor here means a pull-down refresh restarts paging from the
                // newest page.
                minId = metadata == null ? "" : metadata.getMinid();

                List<MeOrderItem> data = result.getData();
                view.showOrderData(data);
            }
        });
    }

    @Override
    public void loadOrderMoreData() {
        // Sends the cursor from the previous response as the fourth argument to get the next page.
        ApiHelper.wrap(Api.getInstance().getShopService().loadOrderData(null, 0, null, minId, null),
                new ApiListenerAdapter<List<MeOrderItem>>() {
            @Override
            public void onCompleted() {
                if (!view.isActive()) {
                    return;
                }
                view.loadEnd();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (!view.isActive()) {
                    return;
                }
                view.showError(e.getMessage());
            }

            @Override
            public void onNext(Result<List<MeOrderItem>> result) {
                super.onNext(result);
                if (!view.isActive()) {
                    return;
                }

                Metadata metadata = result.getMetadata();
                // For example, a page with null metadata sets minId to "", and the next pull-up
                // then sends "" as the cursor.
                minId = metadata == null ? "" : metadata.getMinid();

                List<MeOrderItem> data = result.getData();
                view.showOrderMoreData(data);
            }
        });
    }

    @Override
    public void deleteOrderState(String orderId) {
        // Progress shows before the request and is hidden in onCompleted.
        view.showProgress();
        ApiHelper.wrap(Api.getInstance().getOrderService()
                .deleteOrder(Long.valueOf(App.getInstance().getRequestno()), orderId),
                new ApiListenerAdapter<MeOrderItem>() {
            @Override
            public void onCompleted() {
                if (!view.isActive()) {
                    return;
                }
                view.hideProgress();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (!view.isActive()) {
                    return;
                }
                view.showError(e.getMessage());
            }

            @Override
            public void onNext(Result<MeOrderItem> result) {
                super.onNext(result);
                if (!view.isActive()) {
                    return;
                }
                MeOrderItem data = result.getData();
                // The server returns the updated order, which is passed to the adapter as-is.
                view.showOrderState(data);
            }
        });
    }

    @Override
    public void confirmPay() {
        // With no prepared order there is nothing to confirm, so no request is made.
        if(StringUtils.isBlank(orderNo)){
            return;
        }
        PayPresenter.confirmPay(orderNo, new ApiListenerAdapter() {
            @Override
            public void onCompleted() {
                if (!view.isActive()) {
                    return;
                }

                // Trace: preparePay("A1", ...) stores A1, payment succeeds, and confirmPay posts
                // A1. On completion, loadOrderData("A1") fetches A1's details and pushes its new
                // status to the list.
                loadOrderData(orderNo);
            }
        });
    }

    @Override
    public void confirmOrderState(String orderId) {
        // Follows the same pattern as deleteOrderState but calls the confirm endpoint, and it also
        // shows the returned order in the list.
        view.showProgress();
        ApiHelper.wrap(Api.getInstance().getOrderService()
                .confirmOrder(Long.valueOf(App.getInstance().getRequestno()), orderId),
                new ApiListenerAdapter<MeOrderItem>() {
            @Override
            public void onCompleted() {
                if (!view.isActive()) {
                    return;
                }
                view.hideProgress();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (!view.isActive()) {
                    return;
                }
                view.showError(e.getMessage());
            }

            @Override
            public void onNext(Result<MeOrderItem> result) {
                super.onNext(result);
                if (!view.isActive()) {
                    return;
                }
                MeOrderItem data = result.getData();
                view.showOrderState(data);
            }
        });
    }

}
