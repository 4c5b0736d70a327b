// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            /** No WeChat app on this device: nothing is sent and nothing is paid. */
            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
