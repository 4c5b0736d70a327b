/*
 * Builds a tel: URI from the number and starts ACTION_DIAL from the fragment, so the user confirms
 * the call.
 */
package com.zalnelia.plant.base.manager;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

/**
 * 打开系统拨号界面（不需要拨打电话权限）
 */
public class PhoneCallManager {

    public static void callPhone(Fragment fragment, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        fragment.startActivity(intent);
    }
}
