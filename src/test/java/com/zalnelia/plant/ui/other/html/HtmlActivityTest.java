/*
 * Checks that tapping the agreement link on the login screen starts HtmlActivity, and that the
 * page shows the agreement title and loads the agreement URL from Constants.
 */
package com.zalnelia.plant.ui.other.html;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalnelia.plant.Constants;
import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HtmlActivityTest {

    @Test
    public void agreementLinkOpensThePageWithItsTitle() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_agree).performClick();
        // The main looper is idled so that any posted click work runs before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), intent.getComponent().getClassName());
        HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class, intent).setup().get();

        assertEquals("用户服务协议", ((TextView) html.findViewById(R.id.toolbar_intermediate_tv)).getText().toString());
        // The Tencent X5 WebView holds a framework WebView as child 0, and only that child has a
        // Robolectric shadow that records the loaded URL.
        com.tencent.smtt.sdk.WebView page = html.findViewById(R.id.web_view);
        WebView framework = (WebView) page.getChildAt(0);
        assertEquals(Constants.Html.USER_SERVICES_AGREEMENT, shadowOf(framework).getLastLoadedUrl());
    }
}
