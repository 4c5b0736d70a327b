/*
 * Turns ShareSDK share outcomes into toasts. The Share methods pack each outcome into a Message:
 * what is 2, arg1 names the outcome (1 completed, 2 error, 3 canceled), arg2 carries the int
 * passed in, and obj holds the platform or throwable. Each message goes to UIHandler with this
 * object as the callback. handleMessage reads those fields back and shows the matching string
 * resource through ToastUtil, using the application context.
 */
package com.zalnelia.plant.base.manager.share;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.mob.tools.utils.UIHandler;
import com.utils.ToastUtil;

import java.util.HashMap;

/**
 * Description: 分享队列. share错误(取消)队列 需要消息提示 使用
 */
public class ErrorMsgHandle implements Handler.Callback {
    private static ErrorMsgHandle instance;

    /**
     * Application context used for every toast shown here.
     */
    Context context;

    public static ErrorMsgHandle getInstance() {
        if (instance == null) {
            // Built on the first call with the application context from App, so the stored context
            // is never tied to an activity.
            instance = new ErrorMsgHandle(App.getInstance().getApplicationContext());
        }

        return instance;
    }

    private ErrorMsgHandle(Context context) {
        this.context = context;
    }

    /**
     * Queues a completion message; handleMessage shows the same share-completed text whatever the
     * platform or i.
     */
    public void ShareComplete(Platform platform, int i, HashMap<String, Object> res) {
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * t must not be null: it is dereferenced here, and handleMessage reads its class name to
     * choose the text.
     */
    public void ShareError(Platform platform, int i, Throwable t) {
        t.printStackTrace();

        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = 2;
        msg.arg2 = i;
        msg.obj = t;
        UIHandler.sendMessage(msg, this);
    }

    public void ShareCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = 3;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
        // Logs an event with ShareSDK after the cancel message is queued.
        ShareSDK.logDemoEvent(5, platform);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // what 1 shows msg.obj as plain text; the three Share methods here all send what 2.
            case 1: {

                showToast(String.valueOf(msg.obj));
            }
            break;
            case 2: {

                switch (msg.arg1) {
                    case 1: {
                        showToastResource(R.string.ssdk_oks_share_completed);
                    }
                    break;
                    case 2: {

                        // Matches the exception by its simple class name, so each client-missing
                        // or not-supported exception listed here gets its own string. For example,
                        // QQClientNotExistException shows ssdk_qq_client_inavailable, and any
                        // other throwable shows the generic share-failed text.
                        String exName = msg.obj.getClass().getSimpleName();
                        if ("WechatClientNotExistException".equals(exName) || "WechatTimelineNotSupportedException".equals(exName)
                                || "WechatFavoriteNotSupportedException".equals(exName)) {
                            showToastResource(R.string.ssdk_wechat_client_inavailable);
                        } else if ("GooglePlusClientNotExistException".equals(exName)) {
                            showToastResource(R.string.ssdk_google_plus_client_inavailable);
                        } else if ("QQClientNotExistException".equals(exName)) {
                            showToastResource(R.string.ssdk_qq_client_inavailable);
                        } else if ("YixinClientNotExistException".equals(exName) || "YixinTimelineNotSupportedException".equals(exName)) {
                            showToastResource(R.string.ssdk_yixin_client_inavailable);
                        } else if ("KakaoTalkClientNotExistException".equals(exName)) {
                            showToastResource(R.string.ssdk_kakaotalk_client_inavailable);
                        } else if ("KakaoStoryClientNotExistException".equals(exName)) {
                            showToastResource(R.string.ssdk_kakaostory_client_inavailable);
                        } else if ("WhatsAppClientNotExistException".equals(exName)) {
                            showToastResource(R.string.ssdk_whatsapp_client_inavailable);
                        } else {
                            showToastResource(R.string.ssdk_oks_share_failed);
                        }
                    }
                    break;
                    case 3: {
                        showToastResource(R.string.ssdk_oks_share_canceled);
                    }
                    break;
                }
            }
            break;
        }


        // Returning false marks the message as not consumed, so the Handler's own handleMessage
        // still runs after this callback.
        return false;
    }

    private void showToastResource(int resId) {
        ToastUtil.toast(context, resId);
    }

    private void showToast(String text) {
        ToastUtil.toast(context, text);
    }
}
