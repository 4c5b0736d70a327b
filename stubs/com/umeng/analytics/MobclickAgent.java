// Stand-in for Umeng's com.umeng.analytics.MobclickAgent (analytics, not served): records nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }
}
