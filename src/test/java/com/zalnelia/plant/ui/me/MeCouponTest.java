/*
 * Drives the coupon screen under Robolectric against an ApiServer that setUp starts and signs the
 * seed user into, and tearDown stops. Coupons are seeded as JSON objects added straight to the
 * store's "coupons" list, and usage as uid and code pairs in "usedCoupons". Opened plainly, the
 * screen splits coupons over a usable and an expired tab. Opened with an order's items, as
 * fromOrder does, it lists only the coupons that order reaches and returns the chosen or typed
 * code as a CouponEvent result. The tests wait with Async.until on conditions that depend on
 * server replies.
 */
package com.zalnelia.plant.ui.me;

import static com.zalnelia.plant.ui.me.MeData.click;
import static com.zalnelia.plant.ui.me.MeData.find;
import static com.zalnelia.plant.ui.me.MeData.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.App;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.data.eventbus.CouponEvent;
import com.zalnelia.plant.ui.me.coupon.MeCouponActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MeCouponTest {
    /**
     * Set fresh in setUp for each test; addCoupon and the usedCoupons seeding write into its
     * store.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        // startServer also points the api.base.url system property at this server, so it has to
        // run before any screen is built.
        server = MeData.startServer();
        // Saves the server's user 1, minus its password, into the app, so the screens load as that
        // user.
        MeData.signIn(server);
    }

    @After
    public void tearDown() {
        // Clears the saved user before the server goes, so the next test starts signed out unless
        // it signs in.
        MeData.signOut();
        ApiServer.stop();
    }

    /**
     * Every coupon added here shares description, condition, amount 5 and start; only code, title
     * and end differ, so the tests tell them apart by title.
     */
    private void addCoupon(String code, String title, String validEnd) {
        JSONObject coupon = new JSONObject();
        coupon.put("code", code);
        coupon.put("title", title);
        coupon.put("description", "全场商品可用");
        coupon.put("condition", "无门槛");
        coupon.put("amount", 5);
        coupon.put("validStart", "2020-01-01T00:00:00.000Z");
        coupon.put("validEnd", validEnd);
        // Appended after whatever coupons the store already holds, such as the 满100减10元 one the
        // tests expect without adding it.
        server.store().list("coupons").add(coupon);
    }

    /** The coupon screen as the order confirm screen opens it (request code 0). */
    private MeCouponActivity fromOrder(String items) {
        // Items travel as a JSON array of id and number in the value extra; the coupon extra is
        // present but null.
        Intent intent = new Intent(App.getInstance(), MeCouponActivity.class)
                .putExtra("value", items).putExtra("coupon", (String) null);
        return Robolectric.buildActivity(MeCouponActivity.class, intent).setup().get();
    }

    /** The list of usable (enabled) or of expired coupons. */
    private static View page(MeCouponActivity activity, boolean enabled) {
        // The tabs are child fragments of the fragment in contentFrame, and each carries an enable
        // argument that tells usable from expired.
        Fragment parent = activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        for (Fragment tab : parent.getChildFragmentManager().getFragments()) {
            // A tab whose view is not yet created yields null here, which the callers' conditions
            // check before searching in it.
            if (tab != null && tab.getArguments().getBoolean("enable") == enabled) return tab.getView();
        }
        return null;
    }

    @Test
    public void myCouponsAreSplitIntoUsableAndExpired() {
        // OLD5 ends at a date the screen counts as expired; USED5 is still valid but is marked
        // used by uid 1 below, so both belong on the second tab.
        addCoupon("OLD5", "过期的5元券", "2021-01-01T00:00:00.000Z");
        addCoupon("USED5", "用过的5元券", "2035-01-01T00:00:00.000Z");
        JSONObject used = new JSONObject();
        used.put("uid", "1");
        used.put("code", "USED5");
        server.store().list("usedCoupons").add(used);

        // Built with no extras, the screen runs in browsing mode, with the plain title and two
        // tabs.
        MeCouponActivity activity = Robolectric.buildActivity(MeCouponActivity.class).setup().get();
        assertEquals("优惠券", MeData.text(activity, R.id.toolbar_intermediate_tv));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        assertEquals("可使用", pager.getAdapter().getPageTitle(0));
        assertEquals("已失效", pager.getAdapter().getPageTitle(1));
        // 满100减10元 comes from the store's own coupons, and the expired one must be missing from
        // the usable tab.
        Async.until(() -> page(activity, true) != null && find(page(activity, true), "满100减10元") != null);
        assertNull(find(page(activity, true), "过期的5元券"));

        // Moving to the second page lets the pager create the expired tab if it hasn't yet.
        pager.setCurrentItem(1);
        Async.until(() -> page(activity, false) != null && find(page(activity, false), "过期的5元券") != null
                && find(page(activity, false), "用过的5元券") != null);
        assertNull(find(page(activity, false), "满100减10元"));
        // row climbs from the title to its list row, so each state label is read from that
        // coupon's own row.
        assertEquals("已过期", MeData.text(row(find(activity, "过期的5元券")), R.id.tv_state));
        assertEquals("已使用", MeData.text(row(find(activity, "用过的5元券")), R.id.tv_state));
    }

    @Test
    public void anOrderPicksACouponItReaches() {
        // Three of item 1001 reaches 满100减10元 while one does not, as the next test shows; in this
        // mode the title reads 选择优惠券.
        MeCouponActivity activity = fromOrder("[{\"id\":\"1001\",\"number\":3}]");
        assertEquals("选择优惠券", MeData.text(activity, R.id.toolbar_intermediate_tv));
        Async.until(() -> find(activity, "满100减10元") != null);
        // The right toolbar button shows while a usable coupon is listed and is gone in the empty
        // case below.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar_right_btn).getVisibility());

        // Tapping the check mark picks the coupon: the screen finishes with RESULT_OK and a
        // CouponEvent parcelable under the value extra.
        click(row(find(activity, "满100减10元")).findViewById(R.id.iv_check));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        CouponEvent chosen = shadowOf(activity).getResultIntent().getExtras().getParcelable("value");
        assertEquals("PLANT10", chosen.getCouponCode());
        // The amount comes back as the text 10.0, so a change in its formatting breaks this check.
        assertEquals("10.0", chosen.getValue());
    }

    @Test
    public void anOrderBelowTheMinimumGetsNoCoupon() {
        MeCouponActivity activity = fromOrder("[{\"id\":\"1001\",\"number\":1}]");
        // Waiting on the empty view instead of on a missing row keeps the test from passing before
        // the list has loaded.
        Async.until(() -> activity.findViewById(R.id.v_empty).getVisibility() == View.VISIBLE);
        assertNull(find(activity, "满100减10元"));
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar_right_btn).getVisibility());
    }

    @Test
    public void aTypedCodeGoesBackToTheOrder() {
        MeCouponActivity activity = fromOrder("[{\"id\":\"1001\",\"number\":3}]");
        // tv_input_coupon opens a dialog for a hand-typed code; ShadowDialog hands back the latest
        // one shown.
        click(activity, R.id.tv_input_coupon);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((EditText) dialog.findViewById(R.id.et_coupon)).setText("GIFT2025");
        // GIFT2025 is seeded nowhere, so the typed code goes back to the order without being
        // checked against the list.
        click(dialog.findViewById(R.id.bt_ok));

        assertTrue(activity.isFinishing());
        CouponEvent typed = shadowOf(activity).getResultIntent().getExtras().getParcelable("value");
        assertEquals("GIFT2025", typed.getCouponCode());
    }
}
