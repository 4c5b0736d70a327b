/*
 * Runs an Alipay payment for one order bean and reports the outcome to a listener. pay starts a
 * worker thread that calls PayTask.payV2, wraps the returned map in a PayResult and sends it as a
 * message to the Handler. The Handler's handleMessage then passes the result to the listener on
 * the Handler's own thread. Call build before pay; addListener may be called any time before the
 * result arrives.
 */
package com.zalnelia.plant.base.manager.pay.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.zalnelia.plant.base.manager.pay.PayImp;
import com.zalnelia.plant.base.manager.pay.PayResult;
import com.zalnelia.plant.base.manager.pay.bean.PayAliBean;

import java.util.Map;

public class PayAliAdapter implements PayImp<PayAliBean> {

    private PayAliBean bean;
    private PayImp.OnPayCallBackListener listener;

    private final int SDK_ALI_PAY = 1;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the adapter, so
     * building the adapter on a thread without a Looper throws, and on the main thread the
     * listener runs on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_ALI_PAY:
                    PayResult result = (PayResult) msg.obj;

                    // The listener field is read only when the message arrives, so with no
                    // listener set the result is dropped.
                    if (listener != null) listener.onCall(result);
                    break;
            }
        }
    };

    @Override
    public PayImp build(PayAliBean bean) {
        this.bean = bean;
        return this;
    }

    @Override
    public PayImp addListener(OnPayCallBackListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void pay(final Activity activity) {
        // Each guard returns without starting a thread or calling the listener: a null activity,
        // no bean, or null or empty order info.
        if (activity == null) return;

        final String payInfo = bean == null ? "" : bean.getOrderInfo();
        if (payInfo == null || payInfo.length() <= 0) return;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(payInfo, true);

                PayResult payResult = new PayResult(result);
                Message msg = new Message();
                msg.what = SDK_ALI_PAY;
                msg.obj = payResult;
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
