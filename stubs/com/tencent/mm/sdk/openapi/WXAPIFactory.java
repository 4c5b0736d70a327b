// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

    /** What the next payment answers: -2 (cancelled by the user) unless a test sets 0 (paid). */
    private static int payErrCode = -2;

    /** For tests: the answer WeChat gives the next payments, 0 paid, -1 failed, -2 cancelled. */
    public static void setPayResult(int errCode) {
        payErrCode = errCode;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                // Always true here, whatever the appId; the real SDK's registration can return
                // false, as when WeChat is not installed.
                return true;
            }

            /**
             * Shares are not sent (there is no WeChat app here). A payment is answered the way WeChat
             * answers it: by opening the app's {@code <package>.wxapi.WXPayEntryActivity} with the result.
             */
            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof PayReq)) {
                    return false;
                }
                Intent answer = new Intent();
                answer.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
                answer.putExtra(EXTRA_ERR_CODE, payErrCode);
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp() {
                };
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
