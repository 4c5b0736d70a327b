/*
 * Receives JPush broadcasts and branches on the intent action. Registration ids, custom messages,
 * rich push callbacks and connection changes are only logged. Notification arrivals and taps also
 * change the badge count kept on App. A tapped notification's extra JSON goes to
 * handleNotificationAction, which reads an activity class name and a query string of extras from
 * it, then opens that activity, placing MainActivity beneath it when isAppInForeground does not
 * find the app's package in the foreground. isAppInForeground picks one of two ActivityManager
 * lookups by SDK level, and bundleToString formats all extras for the log line.
 */
package com.zalnelia.plant.jpush;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.zalnelia.plant.App;
import com.zalnelia.plant.ui.main.MainActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d("JPush", "[JPushReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d("JPush", "[JPushReceiver] 接收Registration Id : " + regId);

        }
        else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            Log.d("JPush", "[JPushReceiver] 接收到推送下来的自定义消息: " + message);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d("JPush", "[JPushReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d("JPush", "[JPushReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            // Each arriving notification adds one to the badge count stored on App; opening one
            // subtracts one below.
            int num = App.getInstance().getBadgeNumber() + 1;
            App.getInstance().setBadgeNumber(num);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d("JPush", "[JPushReceiver] 用户点击打开了通知");
            String title = bundle.getString(JPushInterface.EXTRA_EXTRA);
            handleNotificationAction(context, title);

            // The count is written only when the result is 0 or more, so a tap with the count
            // already at 0 leaves it at 0.
            int num = App.getInstance().getBadgeNumber() - 1;
            if (num>=0) {
                App.getInstance().setBadgeNumber(num);
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d("JPush", "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w("JPush", "[JPushReceiver]" + intent.getAction() +" connected state change to "+connected);
        } else {
            Log.d("JPush", "[JPushReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    private void handleNotificationAction(Context context, String title) {
        try {
            // The extra is parsed as a JSON object whose action member is read as a string and
            // parsed again with fastjson into Action. A parse failure or a missing member throws,
            // the catch at the end takes it, and no activity opens.
            JSONObject ret = new JSONObject(title);
            String actionStr = ret.getString("action");
            Action action = JSON.parseObject(actionStr, Action.class);
            if(action == null || action.android == null) {
                context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return ;
            }
            // actionPath must be a fully qualified class name that exists in the app; otherwise
            // Class.forName throws, and the catch swallows it.
            Class<?> aClass = Class.forName(action.android.actionPath);
            Intent newIntent = new Intent(context, aClass);

            String value = action.android.actionValue;
            if("com.zalnelia.plant.ui.takephoto.comment.MessageCommentsActivity".equals(action.android.actionPath)) {
                // For the comments activity, the incoming key names are rewritten by plain
                // substring replacement, e.g. dynamicId=5&subjectType=2&uid=9 becomes
                // KEY_DETAIL_ID=5&KEY_DETAIL_TYPE=2&KEY_DETAIL_UID=9.
                value = value.replace("dynamicId", "KEY_DETAIL_ID").replace("subjectType", "KEY_DETAIL_TYPE").replace("uid", "KEY_DETAIL_UID");
            }
            String[] parmas = value.split("&");
            for(int i = 0 ;i< parmas.length ;i++){
                // Each pair becomes a String extra, using the text before the first '=' as the key
                // and the text after it as the value. For a=b=c only b is kept, and a pair with no
                // value, such as a=, makes part[1] throw, so the catch takes it and nothing opens.
                String[] part = parmas[i].split("=");
                newIntent.putExtra(part[0], part[1]);
            }

            if(!isAppInForeground(context)){
                // When the app is not in the foreground, MainActivity is started first and the
                // target on top of it, so backing out of the target lands in MainActivity. Only
                // the first intent needs FLAG_ACTIVITY_NEW_TASK for startActivities from a
                // non-activity context.
                Intent[] intents = {new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), newIntent};
                context.startActivities(intents);
            } else {
                // A receiver's context is not an activity, so starting one activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                context.startActivity(newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static boolean isAppInForeground(Context context) {
        String[] packages = null;
        // Above API 20 the check uses the package lists of foreground processes; at 20 and below
        // it reads the package of the top task's top activity.
        if(Build.VERSION.SDK_INT > 20) {
            packages =  getRunningAppPackages(context);
        } else  {
            packages =  getTopTaskPackages(context);
        }
        // The app counts as foreground when its own package name appears in the list; an empty
        // list gives false.
        if(packages != null) {
            for(String pack : packages) {
                if(pack.equals(context.getPackageName())) {
                    return true;
                }
            }
        }

        return false;
    }

    static String[] getTopTaskPackages(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(1);
        // getRunningTasks(1) asks for only the top task, so element 0 is that task.
        ActivityManager.RunningTaskInfo topTaskInfo = runningTaskInfoList.get(0);
        String[] topActivity = new String[1];
        topActivity[0] = topTaskInfo.topActivity.getPackageName();
        return topActivity;
    }

    static String[] getRunningAppPackages(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = activityManager.getRunningAppProcesses();

        Set<String> pkgSet = new HashSet<String>();
        // Only processes at IMPORTANCE_FOREGROUND contribute, and one process can list several
        // packages; the set drops duplicates before the array is built.
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfoList) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) { // 前台应用
                pkgSet.addAll(Arrays.asList(appProcess.pkgList));
            }
        }
        String[]  pkgs =new String[pkgSet.size()] ;
        pkgSet.toArray(pkgs);
        return pkgs;
    }

    // 拼接所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification id and connection-change extras are read with their own types, int
            // and boolean; each other key is read as a string.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            }
            else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

}
