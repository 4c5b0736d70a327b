/*
 * Holds app-wide state in a singleton reached through getInstance(), which is set in onCreate
 * before the crash handler, UMeng channel, share and Dexter setup run. The login user, device id
 * and first-launch flag are read lazily from SharedPreferences, cached in fields and written back.
 * The static accessors lock on the App object, and so do the synchronized instance methods, so all
 * of these share one monitor. BaseActivity reports each screen through addActivity,
 * setCurrentActivity and removeActivity, which lets exit() finish every open screen. A request
 * number starts at the launch time in milliseconds, is read with getRequestno and is advanced with
 * executeRequestno.
 */
package com.zalnelia.plant;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSON;
import com.karumi.dexter.Dexter;
import com.zalnelia.plant.api.helper.CustomerOkHttpClient;
import com.zalnelia.plant.base.manager.share.ShareManager;
import com.zalnelia.plant.base.manager.umeng.UMengManager;
import com.zalnelia.plant.base.util.CrashHandler;
import com.zalnelia.plant.base.util.SharedPreferencesHelper;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.login.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import okhttp3.OkHttpClient;

public class App extends Application {
    private static final String KEY_USER = "USER";
    private static final String KEY_DEVICE_ID = "DEVICE_ID";
    private static final String KEY_FIRST_LUNCH = "FIRST_LUNCH";

    /**
     * Stays null until onCreate runs, so getInstance() and every static helper that uses it depend
     * on the Application having been created.
     */
    private static App instance;

    /**
     * A Boolean rather than a boolean, so that null can mean the stored flag has not been read yet
     * in this process.
     */
    private Boolean firstLunch;
    private String deviceId;
    private User user;
    /**
     * Seeded from the clock in milliseconds, so each launch starts from a different, larger number
     * than the last.
     */
    private long requestno = System.currentTimeMillis();
    private int badgeNumber;
    private Activity currentActivity;
    private final ArrayList<Activity> activities = new ArrayList<>();

    public HashMap<Integer, ArrayList<ArticleDetail>> articleDetails = new HashMap<>();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the initialisers below, so any of them that call App.getInstance() get this
        // object rather than null.
        instance = this;

        CrashHandler.getInstance().init(this);
        UMengManager.getInstance().buildChannel(this);
        ShareManager.getInstance().initShare();
        Dexter.initialize(this);
    }

    public static boolean isLogin() {
        // Goes through getUser_2, so on a cold start the first call may parse the saved JSON.
        return getInstance().getUser_2() != null;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 是否首次启动：第一次询问时决定并记下，本次运行内答案不变
     */
    public static boolean isFirstLunch() {
        App app = getInstance();
        // Holds the same monitor as the synchronized instance methods, so two threads cannot both
        // find null and both read the preference.
        synchronized (app) {
            if (app.firstLunch == null) {
                // On the first run the preference is absent, so true is read and false is written;
                // every later launch reads false. The cached field keeps true for the rest of the
                // first run.
                app.firstLunch = SharedPreferencesHelper.getBoolean(app, KEY_FIRST_LUNCH, true);
                SharedPreferencesHelper.setBoolean(app, KEY_FIRST_LUNCH, false);
            }
            return app.firstLunch;
        }
    }

    public static String getOS() {
        return "android";
    }

    public static String getAppVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    public static int getAppVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    /**
     * 设备唯一标识：首次生成后保存
     */
    public static String getDeviceId_2() {
        App app = getInstance();
        synchronized (app) {
            if (app.deviceId == null) {
                app.deviceId = SharedPreferencesHelper.getString(app, KEY_DEVICE_ID, null);
                // Only when nothing is stored is a random UUID made and saved, so the id stays the
                // same across launches until the app data is cleared.
                if (app.deviceId == null) {
                    app.deviceId = UUID.randomUUID().toString();
                    SharedPreferencesHelper.setString(app, KEY_DEVICE_ID, app.deviceId);
                }
            }
            return app.deviceId;
        }
    }

    public synchronized User getUser_2() {
        if (user == null) {
            String json = SharedPreferencesHelper.getString(this, KEY_USER, null);
            if (json != null) {
                // Parsed once and cached; later calls return the same User until saveUser replaces
                // it.
                user = JSON.parseObject(json, User.class);
            }
        }
        return user;
    }

    /**
     * 保存登录用户，null 表示退出登录
     */
    public synchronized void saveUser(User user) {
        this.user = user;
        SharedPreferencesHelper.setString(this, KEY_USER, user == null ? null : JSON.toJSONString(user));
    }

    public boolean isMe(String uid) {
        User user = getUser_2();
        // A null uid, or no logged-in user, gives false.
        return user != null && uid != null && uid.equals(user.getUid());
    }

    public synchronized long getRequestno() {
        return requestno;
    }

    /**
     * 请求成功后换下一个请求号
     */
    public synchronized void executeRequestno() {
        requestno++;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
        // Clears the current screen only if it is the one being removed, so a newer screen set by
        // onResume is kept.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    public void setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
    }

    public void exit() {
        // Walks a copy, so the list may shrink through removeActivity while the activities close.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    public OkHttpClient getOkHttpClient() {
        return CustomerOkHttpClient.getInstance().getClient();
    }
}
