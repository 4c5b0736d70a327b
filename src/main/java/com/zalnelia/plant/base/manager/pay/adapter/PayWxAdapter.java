/*
 * Starts a WeChat payment by copying the order bean's fields into a PayReq and sending it through
 * the WeChat SDK. The outcome comes back through WeChat's own callback, not through this adapter,
 * so addListener stores nothing.
 */
package com.zalnelia.plant.base.manager.pay.adapter;

import android.app.Activity;

import com.zalnelia.plant.base.manager.pay.PayImp;
import com.zalnelia.plant.base.manager.pay.bean.PayWxBean;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class PayWxAdapter implements PayImp<PayWxBean> {

    private PayWxBean bean;
    //微信支付包
    private IWXAPI api;

    @Override
    public PayImp build(PayWxBean bean) {
        this.bean = bean;
        return this;
    }

    @Override
    public void pay(Activity activity) {
        // Without a bean nothing is sent and no API object is created.
        if (bean == null) return;

        // The IWXAPI is created and registered once per adapter on the first pay, using that
        // bean's appid; later pays reuse it.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(activity, null);
            api.registerApp(bean.getAppid());
        }

        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackages();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        api.sendReq(req);
    }

    //不提供此监听器,交给微信执行内部监听
    @Override
    @Deprecated
    public PayImp addListener(OnPayCallBackListener listener) {
        return this;
    }

}
