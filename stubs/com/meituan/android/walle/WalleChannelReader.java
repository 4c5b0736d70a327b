// Stand-in for Walle's com.meituan.android.walle.WalleChannelReader (not served): no channel is written into this
// build, so there is none to read.
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {

    public static String getChannel(Context context) {
        return null;
    }
}
