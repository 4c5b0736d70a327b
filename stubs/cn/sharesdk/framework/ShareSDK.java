// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK: hands out platforms that report to their listener.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    public static void logDemoEvent(int event, Platform platform) {
    }
}
