/*
 * Exercises the goods detail screen. Each test opens it by goods id, waits for the detail request
 * to fill the name, and then works the spec sheet dialog, buy-now, favourites, delivery notes or
 * the customer-service button against the seeded ApiServer. Results are checked in the server
 * store (cart lines, favourites), in toasts through ShadowToast, and in the intents the screen
 * starts, read through ShopData.nextStarted. Some tests change stock or discounts in the store
 * before open, so the first detail read already sees them. Each test gets its own server and ends
 * signed out.
 */
package com.zalnelia.plant.ui.shoppingmall;

import static com.zalnelia.plant.ui.shoppingmall.ShopData.click;
import static com.zalnelia.plant.ui.shoppingmall.ShopData.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.data.ShoppingItem;
import com.zalnelia.plant.ui.chat.ChatRouterActivity;
import com.zalnelia.plant.ui.login.LoginActivity;
import com.zalnelia.plant.ui.shoppingmall.commodity.ShoppingMallCommodityDetailsActivity;
import com.zalnelia.plant.ui.shoppingmall.delivery.DeliveryActivity;
import com.zalnelia.plant.ui.shoppingmall.order.ShoppingMallOrderConfirmActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CommodityDetailsTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = ShopData.startServer();
    }

    @After
    public void tearDown() {
        ShopData.signOut();
        ApiServer.stop();
    }

    /**
     * Passes the goods id in the id extra and blocks until tv_name is non-empty, which marks the
     * detail response as bound; taps made earlier would hit views with no data.
     */
    private ShoppingMallCommodityDetailsActivity open(String id) {
        Intent intent = new Intent().putExtra("id", id);
        ShoppingMallCommodityDetailsActivity activity =
                Robolectric.buildActivity(ShoppingMallCommodityDetailsActivity.class, intent).setup().get();
        Async.until(() -> text(activity, R.id.tv_name).length() > 0);
        return activity;
    }

    @Test
    public void pickASpecAndQuantityAndAddToTheCart() {
        ShopData.signIn();
        ShoppingMallCommodityDetailsActivity activity = open("1001");
        // The name and its subtitle share one TextView, joined by CRLF.
        assertEquals("绿萝\r\n好养活的室内绿植，净化空气", text(activity, R.id.tv_name));
        assertEquals("¥39.00", text(activity, R.id.tv_price));
        assertEquals("1/2", text(activity, R.id.tv_index));

        click(activity, R.id.tv_add);
        // latestDialog returns the spec sheet opened by tv_add, which holds one chip per spec: two
        // for this good.
        Dialog sheet = ShopData.latestDialog();
        assertTrue(sheet.isShowing());
        ViewGroup chips = (ViewGroup) sheet.findViewById(R.id.v_container);
        assertEquals(2, chips.getChildCount());
        // The second chip is the big-pot spec, which is id 1002 on the server, as the cart line
        // below shows.
        assertEquals("绿萝 大盆", ((TextView) chips.getChildAt(1)).getText().toString());

        // the big pot, two of them
        click(chips.getChildAt(1));
        // Picking that chip switches the sheet price to that spec's 69.00, formatted with a space,
        // unlike the screen's own price.
        assertEquals("¥ 69.00", text(sheet.findViewById(R.id.ll_various), R.id.tv_select_price));
        // This is the sheet's own tv_add, not the screen's; one tap raises the quantity from 1 to
        // 2.
        click(sheet.findViewById(R.id.tv_add));
        assertEquals("2", text(sheet.findViewById(R.id.ll_various), R.id.tv_num));
        click(sheet.findViewById(R.id.bt_ensure));

        Async.until(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        JSONArray lines = ShopData.cartLines(server);
        assertEquals(1, lines.size());
        assertEquals("1002", lines.getJSONObject(0).getString("id"));
        assertEquals(2, lines.getJSONObject(0).getIntValue("number"));
        // the toolbar cart shows the new count
        TextView badge = (TextView) ((ViewGroup) activity.findViewById(R.id.iv_right).getParent()).getChildAt(1);
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void moreThanTheStockIsNotAddedToTheCart() {
        ShopData.signIn();
        ShoppingMallCommodityDetailsActivity activity = open("1002");
        click(activity, R.id.tv_add);
        Dialog sheet = ShopData.latestDialog();
        // Five taps take the quantity from 1 to 6. The test expects this to exceed 1002's stock,
        // so the add is refused and the server cart stays empty.
        for (int i = 0; i < 5; i++) click(sheet.findViewById(R.id.tv_add));
        click(sheet.findViewById(R.id.bt_ensure));

        Async.until(() -> "加入购物车失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ShopData.cartLines(server).size());
    }

    @Test
    public void buyNowOpensTheOrderConfirmationWithTheChosenGoods() {
        ShopData.signIn();
        ShoppingMallCommodityDetailsActivity activity = open("1003");
        // the running discount: its price, countdown and label
        assertEquals("¥68.00", text(activity, R.id.tv_price));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_count).getVisibility());
        assertEquals("限时特惠", text(activity, R.id.tv_action_name));

        // Buy now opens the same sheet. One tap sets the quantity to 2, and ensure goes to the
        // order path instead of adding to the cart.
        click(activity, R.id.bt_buy);
        Dialog sheet = ShopData.latestDialog();
        click(sheet.findViewById(R.id.tv_add));
        click(sheet.findViewById(R.id.bt_ensure));

        // the order is checked (POST shop/orders/prepare) before the confirmation opens
        Intent[] confirm = new Intent[1];
        Async.until(() -> (confirm[0] = ShopData.nextStarted(activity)) != null);
        assertEquals(ShoppingMallOrderConfirmActivity.class.getName(), confirm[0].getComponent().getClassName());
        ArrayList<ShoppingItem> items = confirm[0].getParcelableArrayListExtra(ShoppingMallOrderConfirmActivity.ORDER_DATA);
        assertEquals(1, items.size());
        assertEquals("1003", items.get(0).getId());
        assertEquals(2, items.get(0).getNumber());
    }

    @Test
    public void buyNowOrdersTheSpecInStockTheSheetPreselected() {
        ShopData.signIn();
        // 1001's stock is set to 0 before open, so the first detail read already sees it sold out.
        server.store().find("shopItems", "1001").put("stockNum", 0);
        ShoppingMallCommodityDetailsActivity activity = open("1001");

        // 绿萝 is sold out, so the sheet preselects 绿萝 大盆; confirm without touching the chips
        click(activity, R.id.bt_buy);
        // The toast is cleared so that a null latest toast afterwards proves no error was shown.
        ShadowToast.reset();
        click(ShopData.latestDialog().findViewById(R.id.bt_ensure));

        Intent[] confirm = new Intent[1];
        // Waits for either outcome so an error toast ends the wait instead of timing out; the
        // assertNull then fails in that case.
        Async.until(() -> (confirm[0] = ShopData.nextStarted(activity)) != null || ShadowToast.getTextOfLatestToast() != null);
        assertNull(ShadowToast.getTextOfLatestToast());
        ArrayList<ShoppingItem> items = confirm[0].getParcelableArrayListExtra(ShoppingMallOrderConfirmActivity.ORDER_DATA);
        assertEquals("1002", items.get(0).getId());
    }

    @Test
    public void aSpecWhoseDiscountHasNotStartedCountsDownAfterOneWhoseDiscountEnded() {
        ShopData.signIn();
        // 1001 gets a discount window that has already ended and 1002 one that has not begun yet,
        // so neither discount is running.
        server.store().find("shopItems", "1001").put("discount", JSON.parseObject(
                "{\"price\":29,\"activity\":\"冬季特惠\",\"validStart\":\"2020-01-01T00:00:00.000Z\",\"validEnd\":\"2021-01-01T00:00:00.000Z\"}"));
        server.store().find("shopItems", "1002").put("discount", JSON.parseObject(
                "{\"price\":59,\"activity\":\"新春特惠\",\"validStart\":\"2035-01-01T00:00:00.000Z\",\"validEnd\":\"2036-01-01T00:00:00.000Z\"}"));
        ShoppingMallCommodityDetailsActivity activity = open("1001");
        // With only an ended discount, the countdown block stays hidden for 1001.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_count).getVisibility());

        click(activity, R.id.tv_add);
        click(((ViewGroup) ShopData.latestDialog().findViewById(R.id.v_container)).getChildAt(1));
        // Picking 1002's chip makes the screen load that spec; the name turning to the big pot
        // marks that load as done.
        Async.until(() -> text(activity, R.id.tv_name).startsWith("绿萝 大盆"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_count).getVisibility());
        // For a discount that has not started, the countdown shows the start label instead of the
        // end label.
        assertEquals("距开始仅剩", text(activity, R.id.start_or_end));
    }

    @Test
    public void collectDeliveryNotesAndCustomerService() {
        ShopData.signIn();
        ShoppingMallCommodityDetailsActivity activity = open("1001");

        click(activity, R.id.tv_collect);
        Async.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The favourite is stored with the goods id as subjectId and SHOP_ITEM as its type.
        JSONObject mark = server.store().list("favorites").getJSONObject(0);
        assertEquals("1001", mark.getString("subjectId"));
        assertEquals("SHOP_ITEM", mark.getString("type"));

        click(activity, R.id.tv_delivery_method);
        Intent delivery = ShopData.nextStarted(activity);
        assertEquals(DeliveryActivity.class.getName(), delivery.getComponent().getClassName());
        assertEquals("全国配送", delivery.getStringExtra(DeliveryActivity.KEY_TITLE));
        // The started intent is fed to a real DeliveryActivity to check the notes it shows for the
        // title it was given.
        DeliveryActivity notes = Robolectric.buildActivity(DeliveryActivity.class, delivery).setup().get();
        assertTrue(text(notes, R.id.tv_content).startsWith("全国配送：顺丰快递发货"));

        click(activity, R.id.tv_tel);
        Intent chat = ShopData.nextStarted(activity);
        assertEquals(ChatRouterActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1001", chat.getStringExtra(ChatRouterActivity.KEY_ITEM_ID));
        // The price extra is the float 39.0 as a string, not the formatted ¥39.00.
        assertEquals("39.0", chat.getStringExtra(ChatRouterActivity.KEY_PRICE));
        // the router hands the conversation to the Xiaoneng chat and closes
        assertTrue(Robolectric.buildActivity(ChatRouterActivity.class, chat).setup().get().isFinishing());
    }

    @Test
    public void signedOutBuyersAreSentToLogin() {
        // Opened signed out: the details still load, but adding sends the user to LoginActivity
        // and nothing reaches the server cart.
        ShoppingMallCommodityDetailsActivity activity = open("1001");
        click(activity, R.id.tv_add);
        assertEquals(LoginActivity.class.getName(), ShopData.nextStarted(activity).getComponent().getClassName());
        assertEquals(0, ShopData.cartLines(server).size());
    }
}
