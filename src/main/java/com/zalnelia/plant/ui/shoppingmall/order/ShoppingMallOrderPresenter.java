/*
 * Drives an order screen: it loads order details, deletes or confirms an order, and runs payment
 * through PayManager. Payment starts with preparePay, which stores the order id, fetches a pay
 * message from the shop service and hands it to the WeChat or Alipay builder according to the pay
 * type. A qualifying Alipay result calls confirmPay, which uses the stored id and, on completion,
 * reloads the order details so the view refreshes. Every callback returns early when the view is
 * no longer active, so results that arrive after the screen has gone are dropped.
 */
package com.zalnelia.plant.ui.shoppingmall.order;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zalnelia.plant.App;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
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

public class ShoppingMallOrderPresenter implements ShoppingMallOrderContract.Presenter {
    private final ShoppingMallOrderContract.View view;
    /**
     * Set only by preparePay and read by confirmPay; until a non-blank id has been stored,
     * confirmPay returns without calling the server.
     */
    private String         orderId;

    public ShoppingMallOrderPresenter(ShoppingMallOrderContract.View view) {
        // Registering with the view here means the view holds its presenter as soon as this
        // constructor returns; a null view fails the check before that happens.
        this.view = Preconditions.checkNotNull(view, "StatisticsView cannot be null!");
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadOrderData(String orderId) {
        // Only onNext is overridden, so errors and completion fall to the adapter's default
        // handling, and no progress indicator is touched here.
        ApiHelper.wrap(Api.getInstance().getShopService().loadOrderDetailsData(orderId), new ApiListenerAdapter<ShoppingOrderDetails>() {
            @Override
            public void onNext(Result<ShoppingOrderDetails> result) {
                super.onNext(result);

                if (!view.isActive()) {
                    return;
                }
                ShoppingOrderDetails shoppingOrderDetails = result.getData();
                view.showOrderData(shoppingOrderDetails);
            }
        });
    }

    @Override
    public void aliPay(final Activity activity, String orderinfo) {
        final PayAliBean payAliBean = new PayAliBean();
        payAliBean.setOrderInfo(orderinfo);

        PayManager.getInstance()
                .buildALI(payAliBean)
                .addListener(new PayImp.OnPayCallBackListener() {

                    @Override
                    public void onCall(PayResult result) {
                        // Only these two result statuses lead to confirmPay; any other status in
                        // the payment result is ignored, and the view gets no message about it.
                        boolean success = TextUtils.equals(result.getResultStatus(), "9000");
                        boolean waitConfirm = TextUtils.equals(result.getResultStatus(), "8000");
                        if (success || waitConfirm) {
                            confirmPay();
                        }

                    }
                })
                .pay(activity);
    }

    @Override
    public void wxPay(Activity activity, String orderinfo) {
        // The pay message is JSON that must map onto PayWxBean fields; no listener is added here,
        // so this path never calls confirmPay itself.
        PayWxBean payWxBean = JSON.parseObject(orderinfo, PayWxBean.class);
        PayManager.getInstance()
                .buildWX(payWxBean)
                .pay(activity);

    }

    @Override
    public void preparePay(final Activity activity, String orderId, final String payType) {
        // Stored before the request starts so that confirmPay, reached later from the Alipay
        // callback, knows which order to confirm.
        this.orderId=orderId;
        // The request number from App is parsed to a Long on each call; the pay message in the
        // response is the payload handed to wxPay or aliPay.
        ApiHelper.wrap(Api.getInstance().getShopService().loadOrderPayData(Long.valueOf(App.getInstance().getRequestno()), orderId, payType), new ApiListenerAdapter<ShoppingOrderPay>() {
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
                view.showMessage(e.getMessage());
            }

            @Override
            public void onNext(Result<ShoppingOrderPay> result) {
                super.onNext(result);

                if (!view.isActive()) {
                    return;
                }
                // Matching is exact and case-sensitive, so payType must be non-null; any value
                // other than these two fetches the pay message but starts no payment.
                if (payType.equals("WXPAY"))
                    wxPay(activity, result.getData().getPayMessage());
                if (payType.equals("ALIPAY"))
                    aliPay(activity, result.getData().getPayMessage());
            }

        });
    }

    @Override
    public void deleteOrderState(final String orderId) {
        // The progress shown here is hidden in onCompleted, which does so only while the view is
        // active.
        view.showProgress();
        ApiHelper.wrap(Api.getInstance().getOrderService().deleteOrder(Long.valueOf(App.getInstance().getRequestno()), orderId), new ApiListenerAdapter<MeOrderItem>() {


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
                view.showMessage(e.getMessage());
            }

            @Override
            public void onNext(Result<MeOrderItem> result) {
                super.onNext(result);
                if (!view.isActive()) {
                    return;
                }
                // The returned item is not passed on; the view only learns that the delete
                // succeeded.
                view.showOrderState();
            }
        });
    }

    @Override
    public void confirmOrderState(final String orderId) {
        view.showProgress();
        ApiHelper.wrap(Api.getInstance().getOrderService().confirmOrder(Long.valueOf(App.getInstance().getRequestno()), orderId), new ApiListenerAdapter<MeOrderItem>() {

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
                view.showMessage(e.getMessage());
            }

            @Override
            public void onNext(Result<MeOrderItem> result) {
                super.onNext(result);
                if (!view.isActive()) {
                    return;
                }
                MeOrderItem orderItem = result.getData();
                // Unlike the delete, the confirm hands the order returned by the server to the
                // view so it can update its state.
                view.setOrderState(orderItem);
            }
        });
    }

    @Override
    public void confirmPay() {
        if (StringUtils.isBlank(orderId)) {
            return;
        }

        PayPresenter.confirmPay(orderId, new ApiListenerAdapter() {
            @Override
            public void onCompleted() {
                if (!view.isActive()) {
                    return;
                }
                // Reloading the details after the confirm call completes lets the view show the
                // order's updated state.
                loadOrderData(orderId);
            }
        });
    }

}
