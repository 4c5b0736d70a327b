/*
 * Watches for content provider changes, waits 500 ms, then reads the newest SMS. If the message
 * contains a fixed shop marker, it takes the text between the "校验码为：" label and the following "，请"
 * and sends it to the handler as a Message with what 1 and the code String as obj. onChange only
 * arms a Timer; extractSmsCode runs on the Timer thread and passes the body to extractCode.
 */
package com.zalnelia.plant.base.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.utils.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * app内容观察者，主要用户短信监控
 * 在注册程序中，传入handler，当检测到短信变化时，会将验证码发送到handler中
 * 其中msg.what为1
 * 验证码为msg.obj，类型为String
 */
public class SMSContentObserver extends ContentObserver {

    private Context context = null;
    private Handler handler = null;
    private Timer timer = null;
    private Cursor cursor;
    /**
     * True while a delayed read is pending, so a burst of change callbacks produces a single
     * query.
     */
    private boolean scheduled = false;

    public SMSContentObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
        this.handler = handler;
        timer = new Timer();
    }

    @Override
    public void onChange(boolean selfChange) {
        if (!scheduled) {
            scheduled = true;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Cleared before the read, so a change that arrives during the read schedules
                    // another pass.
                    scheduled = false;
                    extractSmsCode();
                }
            }, 500);
        }
    }

    /**
     * 读取最新一条短信并从中提取验证码
     */
    private void extractSmsCode() {
        try {
            Uri uri = Uri.parse("content://sms/");
            // Sorting by date descending puts the newest message in row 0.
            cursor = context.getContentResolver().query(uri, null, null, null, "date desc"); // 按日期排序
            if (cursor != null) {
                cursor.moveToPosition(0); // 只取第一行的数据
                // An empty result or a missing body column throws here; the empty catch drops it,
                // and the finally block still closes the cursor.
                String body = cursor.getString(cursor.getColumnIndex("body")); // 获取短信内容
                extractCode(body);
            }
        } catch (Exception e) {
        } finally { // 关闭游标
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void extractCode(String message) {
        if (StringUtils.isNotBlank(message) && message.indexOf("示例商城") != -1) {
            int receiverMarkIndex = message.indexOf("校验码为：");
            if (receiverMarkIndex == -1){
                return;
            }
            // The end mark is searched after the start mark.
            int endMarkIndex = message.indexOf("，请", receiverMarkIndex);
            if (endMarkIndex == -1){
                return;
            }
            // Example: for "…校验码为：123456，请…" the substring runs from just after the label up to
            // the comma, giving "123456".
            String code = message.substring(receiverMarkIndex + "校验码为：".length(), endMarkIndex); // 取出verifycode
            Message msg = new Message();
            msg.what = 1;
            msg.obj = code;
            handler.sendMessage(msg); // 发送给handler
        }
    }
}
