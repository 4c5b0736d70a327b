/*
 * Checks the shop tab of the main screen against the test ApiServer. Tests edit the server's store
 * before building MainActivity, so the first load sees the change. shopTab then switches to the 商城
 * tab and returns the fragment's view, and Async.until waits for each part to render. The tests
 * cover the header banners, tabs and notice, the cart badge, and the promotion sections of the
 * first tab. Through rebind they also check that reused rows reset their heading and discount
 * fields.
 */
package com.zalnelia.plant.ui.shoppingmall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bin.tabbarview.TabBarView;

import com.zalnelia.plant.ui.main.MainActivity;

import static com.zalnelia.plant.ui.shoppingmall.ShopData.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.shoppingmall.cart.ShoppingMallCartActivity;
import com.zalnelia.plant.ui.shoppingmall.commodity.ShoppingMallCommodityDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {
    /**
     * Kept so tests can reshape store data before the screen loads.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = ShopData.startServer();
    }

    @After
    public void tearDown() {
        // Only one test signs in, but signing out after each keeps a saved user from reaching the
        // next test.
        ShopData.signOut();
        ApiServer.stop();
    }

    /** The program's main screen, on its shop tab. */
    private static View shopTab(MainActivity host) {
        // Each tab is taken to be a ViewGroup whose second child is its label TextView; the one
        // labelled 商城 is clicked.
        TabBarView tabs = (TabBarView) host.findViewById(R.id.view_tabbar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            if (tab instanceof ViewGroup && "商城".equals(((TextView) ((ViewGroup) tab).getChildAt(1)).getText().toString())) {
                tab.performClick();
            }
        }
        // Idling lets the tab switch run before the fragment tagged "2" is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return host.getSupportFragmentManager().findFragmentByTag("2").getView();
    }

    /** Binds the list row holding view again, as when the list reuses it, to the row holding other; gives the row. */
    private static View rebind(View view, View other) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        while (!(other.getParent() instanceof RecyclerView)) other = (View) other.getParent();
        // Both views must sit in the same RecyclerView: the position of other's row is read from
        // view's list, then view's holder is bound to it, as a recycled row would be.
        RecyclerView list = (RecyclerView) view.getParent();
        list.getAdapter().bindViewHolder(list.getChildViewHolder(view), list.getChildAdapterPosition(other));
        return view;
    }

    @Test
    public void reusedSectionsAndRowsShowOnlyTheirOwnHeadingAndDiscount() {
        // 今日推荐 (template one) loses its heading; 新品上架 (template two) starts with the discounted 1003
        server.store().find("promotions", "2").put("title", "");
        server.store().find("promotions", "4").put("tag", "s1");
        server.store().find("promotions", "4").put("style", 1);
        server.store().find("promotions", "1").put("items", JSON.parseArray("[\"1003\",\"1004\"]"));
        View root = shopTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        Async.until(() -> ShopData.find(root, "绿萝") != null);
        // Laying out the whole tab attaches the rows that find and getChildAt search.
        ShopData.layout(root);

        // the blank-titled section's view is reused for 花盆花架
        View section = rebind(ShopData.find(root, "绿萝"), ShopData.find(root, "花盆花架"));
        // The blank-titled section had hidden its heading, so these checks show that binding makes
        // it visible again with the new section's title.
        assertEquals(View.VISIBLE, section.findViewById(R.id.tv_title_top).getVisibility());
        assertEquals("花盆花架", ShopData.text(section, R.id.tv_title_top));

        // 1003's row of 新品上架 is reused for 1004
        View row = (View) ShopData.find(root, "蝴蝶兰").getParent();
        RecyclerView goods = (RecyclerView) row.getParent();
        // Child 0 of the goods list is the 1003 row, which carries the 限时特惠 label before
        // rebinding.
        View discounted = goods.getChildAt(0);
        assertEquals("限时特惠", ShopData.text(discounted, R.id.tv_action_name));
        rebind(discounted, row);
        assertEquals(View.GONE, discounted.findViewById(R.id.tv_action_name).getVisibility());
        assertEquals("", ShopData.text(discounted, R.id.tv_origin_price));
    }

    @Test
    public void aShopCategoryWithoutTagsStillShowsTheShopHome() {
        ((JSONObject) server.store().get("home.SHOP")).put("tags", new JSONArray());
        // With the tags of home.SHOP emptied before the screen is built, the pager gets no pages.
        View root = shopTab(Robolectric.buildActivity(MainActivity.class).setup().get());

        // the header shows its two banners over an empty row of tabs
        ViewPager pager = (ViewPager) root.findViewById(R.id.viewpager);
        Async.until(() -> pager.getAdapter() != null);
        assertEquals(0, pager.getAdapter().getCount());
        // The progress view must still end hidden when there are no tabs, and the banners load
        // regardless.
        assertEquals(View.GONE, root.findViewById(R.id.v_progress).getVisibility());
        ConvenientBanner banner = (ConvenientBanner) root.findViewById(R.id.v_banner);
        // The banner's second child holds one indicator dot per banner, so two children mean two
        // banners.
        assertEquals(2, ((ViewGroup) banner.getChildAt(1)).getChildCount());
    }

    @Test
    public void shopTabShowsBannersNoticeCartBadgeAndPromotionTabs() {
        ShopData.signIn();
        ShopData.cart(server, "1001", 1, "1003", 2);
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = shopTab(host);

        // the tabs come with the SHOP home (GET home?category=SHOP), one page per tag
        ViewPager pager = (ViewPager) root.findViewById(R.id.viewpager);
        Async.until(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("精选", pager.getAdapter().getPageTitle(0));
        assertEquals("花器", pager.getAdapter().getPageTitle(1));
        // two banners: two indicator dots under the pager
        ConvenientBanner banner = (ConvenientBanner) root.findViewById(R.id.v_banner);
        assertEquals(2, ((ViewGroup) banner.getChildAt(1)).getChildCount());

        // the emergency notice (GET actions?category=SHOP_EMERGENCY_NOTICE)
        Async.until(() -> root.findViewById(R.id.ll_notice).getVisibility() == View.VISIBLE);
        assertTrue(ShopData.text(root, R.id.v_notice).startsWith("春节期间快递停运"));

        // the cart badge counts the goods in this device's cart (GET shop/cart)
        View cartIcon = root.findViewById(R.id.iv_right);
        // The badge is the second child of the cart icon's parent.
        TextView badge = (TextView) ((ViewGroup) cartIcon.getParent()).getChildAt(1);
        Async.until(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());

        // the first tab lists its promotions (GET shop/promotions?tag=s1) with templates three, one and two
        Async.until(() -> ShopData.find(root, "多肉拼盘") != null);
        // Laying out attaches the later sections, so 春日专题, 新品上架 and 蝴蝶兰 can be found.
        ShopData.layout(root);
        assertNotNull(ShopData.find(root, "春日专题"));
        assertNotNull(ShopData.find(root, "新品上架"));
        assertNotNull(ShopData.find(root, "蝴蝶兰"));
        assertEquals("¥68.00", ShopData.text((View) ShopData.find(root, "多肉拼盘").getParent(), R.id.tv_price));

        click((View) ShopData.find(root, "多肉拼盘").getParent());
        Intent details = ShopData.nextStarted(host);
        assertEquals(ShoppingMallCommodityDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1003", details.getStringExtra("id"));

        click(cartIcon);
        assertEquals(ShoppingMallCartActivity.class.getName(), ShopData.nextStarted(host).getComponent().getClassName());
    }
}
