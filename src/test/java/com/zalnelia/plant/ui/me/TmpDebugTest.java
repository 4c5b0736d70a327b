package com.zalnelia.plant.ui.me;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnelia.plant.App;
import com.zalnelia.plant.ui.me.coupon.MeCouponActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class TmpDebugTest {
    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void debug() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        ApiServer server = MeData.startServer();
        MeData.signIn(server);
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "user/1/coupons?items=" + java.net.URLEncoder.encode("[{\"id\":\"1001\",\"number\":3}]", "UTF-8") + "&status=0").openConnection();
        c.setRequestProperty("Authorization", "1");
        System.out.println("HTTP " + c.getResponseCode() + " " + new String(c.getInputStream().readAllBytes(), "UTF-8"));
        Intent intent = new Intent(App.getInstance(), MeCouponActivity.class)
                .putExtra("value", "[{\"id\":\"1001\",\"number\":3}]").putExtra("coupon", (String) null);
        MeCouponActivity a = Robolectric.buildActivity(MeCouponActivity.class, intent).setup().get();
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) { MeData.idle(); Thread.sleep(20); }
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        dump(a.getWindow().getDecorView(), "");
        ApiServer.stop();
    }
}
