/*
 * Sets up Umeng analytics and reports screen events to it. buildChannel reads the install channel
 * with Walle, reads the Umeng app key from the manifest meta-data, and passes both to
 * UMConfigure.init. The static onEvent helpers turn a UmengEventEnum constant, or a tab or list
 * position mapped to one, into an event id sent through MobclickAgent. They are static and never
 * touch the singleton.
 */
package com.zalnelia.plant.base.manager.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.meituan.android.walle.WalleChannelReader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.utils.StringUtils;
import com.utils.ToastUtil;

public class UMengManager {

    /**
     * Created lazily by getInstance on first use, with no locking.
     */
    private static UMengManager instance;

    public static UMengManager getInstance() {
        if (instance == null) {
            instance = new UMengManager();
        }
        return instance;
    }

    //获取渠道号并进行友盟相关配置
    public void buildChannel(Context context) {
        initChannel(context);
    }

    //拿渠道号并初始化友盟
    private void initChannel(Context context) {
        // Null or blank when the package carries no Walle channel. The value is still passed to
        // the SDK init as it is.
        String channel = WalleChannelReader.getChannel(context);
        if (StringUtils.isNotBlank(channel)) {//非正式包提示渠道号
            if (!"prod".equals("prod") || !"release".equals("release")) {
                ToastUtil.toast(context, channel);
            }
        }

        //初始化umeng统计
        UMConfigure.init(context, getAppKey(context), channel, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    /**
     * Reads the UMENG_APPKEY entry from the application's manifest meta-data. It returns an empty
     * string if the package lookup throws NameNotFoundException, and null if the entry is missing.
     */
    private String getAppKey(Context context) {
        String AppKey = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            AppKey = appInfo.metaData.getString("UMENG_APPKEY");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return AppKey;
    }

    public static void onEvent(Activity activity, UmengEventEnum umengEventEnum) {
        MobclickAgent.onEvent(activity, umengEventEnum.getCode());
    }

    /**
     * Appends the index to the enum's code to form the event id. For example, NAVIGATION_INDEX
     * with index 2 sends "navigation_index2".
     */
    public static void onEvent(Activity activity, UmengEventEnum umengEventEnum, int index) {
        MobclickAgent.onEvent(activity, umengEventEnum.getCode() + index);
    }

    /**
     * Maps the bottom-tab position to a navigation event: 0 home, 1 discover, 2 store, 3 my page,
     * 5 publish. Position 4, and any other value, sends nothing.
     */
    public static void onEventMainIndex(Activity activity, int pagePotion) {
        if (pagePotion == 0) {
            onEvent(activity, UmengEventEnum.NAVIGATION_INDEX);
        } else if (pagePotion == 1) {
            onEvent(activity, UmengEventEnum.NAVIGATION_DISCOVER);
        } else if (pagePotion == 2) {
            onEvent(activity, UmengEventEnum.NAVIGATION_STORE);
        } else if (pagePotion == 3) {
            onEvent(activity, UmengEventEnum.NAVIGATION_MYSEASONS);
        } else if (pagePotion == 5) {
            onEvent(activity, UmengEventEnum.NAVIGATION_PUBLISH);
        }
    }

    /**
     * Maps the search tab position (0 user, 1 label, 2 plant) to its event. Any other value
     * reports nothing.
     */
    public static void onEventFindSearchClass(Activity activity, int pagePotion) {
        if (pagePotion == 0) {
            onEvent(activity, UmengEventEnum.DISCOVER_SEARCH_USER);
        } else if (pagePotion == 1) {
            onEvent(activity, UmengEventEnum.DISCOVER_SEARCH_LABEL);
        } else if (pagePotion == 2) {
            onEvent(activity, UmengEventEnum.DISCOVER_SEARCH_PLANT);
        }
    }

    /**
     * Maps the discover grid position (0 encyclopedia, 1 daily plant, 2 write letter, 3 gallery)
     * to its event. Other positions send nothing.
     */
    public static void onEventFindClass(Activity activity, int pagePotion) {
        if (pagePotion == 0) {
            onEvent(activity, UmengEventEnum.DISCOVERINDEX_PLANTENCYCLOPEDIA);
        } else if (pagePotion == 1) {
            onEvent(activity, UmengEventEnum.DISCOVERINDEX_DAILYPLANT);
        } else if (pagePotion == 2) {
            onEvent(activity, UmengEventEnum.DISCOVERINDEX_WRITELETTER);
        } else if (pagePotion == 3) {
            onEvent(activity, UmengEventEnum.DISCOVERINDEX_PLANTGALLERY);
        }
    }

    /**
     * Maps the my-page entry position (0 orders, 1 coupons, 2 messages, 3 collection) to its
     * event. Out-of-range values are ignored.
     */
    public static void onEventMeClass(Activity activity, int pagePotion) {
        if (pagePotion == 0) {
            onEvent(activity, UmengEventEnum.MYSEASONS_ORDERS);
        } else if (pagePotion == 1) {
            onEvent(activity, UmengEventEnum.MYSEASONS_COUPONS);
        } else if (pagePotion == 2) {
            onEvent(activity, UmengEventEnum.MYSEASONS_MESSAGES);
        } else if (pagePotion == 3) {
            onEvent(activity, UmengEventEnum.MYSEASONS_COLLECTION);
        }
    }
}
