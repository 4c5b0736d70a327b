/*
 * Common contract for payment channels: build takes the channel's order bean, addListener
 * registers a result callback, and pay starts the payment.
 */
package com.zalnelia.plant.base.manager.pay;

import android.app.Activity;

import com.zalnelia.plant.base.manager.pay.bean.PayBean;

/**
 * 支付抽象
 */
public interface PayImp<T extends PayBean> {

    PayImp addListener(OnPayCallBackListener listener);

    PayImp build(T bean);

    void pay(Activity activity);

    public static interface OnPayCallBackListener {

        public void onCall(PayResult result);
    }
}
