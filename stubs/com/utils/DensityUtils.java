// Stand-in for com.utils.DensityUtils (not served): dp/sp to pixels, no Context (works in field initialisers).
package com.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public class DensityUtils {

    public static int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }
}
