/*
 * Receives the WeChat SDK's payment callback. Each intent reaching the activity, at creation or
 * later, is handed to the IWXAPI, which calls back onResp. The response's errCode is posted on the
 * default EventBus as an OrderIdEvent, and the activity then closes.
 */
package com.zalnelia.plant.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalnelia.plant.data.eventbus.OrderIdEvent;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调：把支付结果（0 = 成功）以 OrderIdEvent 交给订单页面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent, so later reads see this one
        // rather than the intent the activity was created with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The raw errCode is posted unchecked, so subscribers receive failures and cancellations
        // too, not only 0.
        EventBus.getDefault().post(new OrderIdEvent(resp.errCode));
        finish();
    }
}
