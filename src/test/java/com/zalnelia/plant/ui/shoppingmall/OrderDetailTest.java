/*
 * Drives the order detail screen under Robolectric against a test ApiServer whose store each test
 * reads and edits directly. Each test opens ShoppingMallOrderActivity by order id and waits for
 * the expected status text. It then taps copy, chat, logistics, pay, confirm or cancel, and checks
 * the screen, the started Intent, the activity result or the stored order and stock. Unpaid cases
 * first add a copy of seeded order 1 under id 2, so the server from setUp must already be running
 * when unpaidOrder is called.
 */
package com.zalnelia.plant.ui.shoppingmall;

import static com.zalnelia.plant.ui.shoppingmall.ShopData.click;
import static com.zalnelia.plant.ui.shoppingmall.ShopData.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.chat.ChatRouterActivity;
import com.zalnelia.plant.ui.shoppingmall.logistics.ShoppingMallLogisticsActivity;
import com.zalnelia.plant.ui.shoppingmall.order.ShoppingMallOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    /**
     * Kept from setUp so tests can seed and inspect the server's store.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        // Starting the server also points api.base.url at it, which must happen before any
        // activity is built.
        server = ShopData.startServer();
        ShopData.signIn();
    }

    @After
    public void tearDown() {
        // The pay result status is set statically, so it is put to 6001 after every test;
        // otherwise the 9000 set by the pay test could reach the next one.
        PayTask.setResultStatus("6001");
        ShopData.signOut();
        ApiServer.stop();
    }

    /**
     * Builds the detail screen for one order id and returns only once tv_status shows the given
     * text, which also shows the detail request has been answered.
     */
    private ShoppingMallOrderActivity open(String id, String status) {
        Intent intent = new Intent().putExtra(ShoppingMallOrderActivity.ORDER_ID, id);
        ShoppingMallOrderActivity activity = Robolectric.buildActivity(ShoppingMallOrderActivity.class, intent).setup().get();
        Async.until(() -> status.equals(text(activity, R.id.tv_status)));
        return activity;
    }

    /** An unpaid copy of the seeded order, under a new id. */
    private JSONObject unpaidOrder(String id) {
        // Serialising and reparsing yields a separate JSON tree, so the edits below leave seeded
        // order 1 untouched.
        JSONObject order = JSON.parseObject(server.store().find("orders", "1").toJSONString());
        order.put("id", id);
        order.put("status", 1);
        order.put("statusText", "待付款");
        order.remove("deliveryInfo");
        order.remove("payType");
        // Adding to the live orders list is what lets the screen, and find("orders", "2"), see the
        // new order.
        server.store().list("orders").add(0, order);
        return order;
    }

    /**
     * The toolbar has its own iv_right, so the lookup is scoped to v_state to reach the state
     * bar's buttons.
     */
    private static View stateButton(Activity activity, int id) {
        return activity.findViewById(R.id.v_state).findViewById(id);
    }

    /** Taps the OK of the confirmation dialog shown last. */
    private static void confirmDialog() {
        Dialog dialog = ShopData.latestDialog();
        // Matches the button by its text 确定 anywhere in the dialog's decor view; click also idles
        // the main looper so the confirmation's effects run.
        click((View) ShopData.find(dialog.getWindow().getDecorView(), "确定"));
    }

    @Test
    public void aShippedOrderIsCopiedTrackedAndReceived() {
        ShoppingMallOrderActivity activity = open("1", "已发货");
        assertEquals("订单编号：PL201803150001", text(activity, R.id.tv_order_number));
        assertEquals("收货人：张三", text(activity, R.id.tv_name));
        assertEquals("¥49.00", text(activity, R.id.tv_real_pay));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ll_container)).getChildCount());

        click(activity, R.id.iv_copy);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("PL201803150001", clipboard.getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        // customer service from the toolbar, with no product
        click(activity.findViewById(R.id.toolbar).findViewById(R.id.iv_right));
        Intent chat = ShopData.nextStarted(activity);
        assertEquals(ChatRouterActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("", chat.getStringExtra(ChatRouterActivity.KEY_ITEM_ID));

        // confirm receipt (POST shop/orders/confirm): the order is reloaded and handed back to the list
        click(stateButton(activity, R.id.iv_right));
        confirmDialog();
        Async.until(() -> "已收货".equals(text(activity, R.id.tv_status)));
        // The server side is checked as well: the stored status of order 1 becomes 4 alongside the
        // 已收货 text.
        assertEquals(4, server.store().find("orders", "1").getIntValue("status"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void logisticsOfAShippedOrder() {
        ShoppingMallOrderActivity activity = open("1", "已发货");
        click(activity, R.id.ll_logistics);
        Intent intent = ShopData.nextStarted(activity);
        assertEquals(ShoppingMallLogisticsActivity.class.getName(), intent.getComponent().getClassName());

        // Building the logistics screen from the captured Intent gives it exactly the extras the
        // detail screen sent.
        ShoppingMallLogisticsActivity logistics = Robolectric.buildActivity(ShoppingMallLogisticsActivity.class, intent).setup().get();
        assertEquals("物流公司：顺丰速运", text(logistics, R.id.tv_company));
        assertEquals("运单编号：SF1234567890", text(logistics, R.id.tv_num));
        ViewGroup trace = (ViewGroup) logistics.findViewById(R.id.ll_container);
        assertEquals(2, trace.getChildCount());
        assertEquals("快件已到达北京朝阳区营业点", text(trace.getChildAt(0), R.id.tv_infor));
    }

    @Test
    public void payAnUnpaidOrderFromItsDetails() {
        unpaidOrder("2");
        ShoppingMallOrderActivity activity = open("2", "待付款");
        // Set before tapping pay so the pay step sees 9000 rather than the 6001 that tearDown
        // leaves.
        PayTask.setResultStatus("9000");
        click(stateButton(activity, R.id.iv_right));
        click(ShopData.latestDialog().findViewById(R.id.bt_alipay));

        Async.until(() -> "待发货".equals(text(activity, R.id.tv_status)));
        // Stored status 2 matches the 待发货 text the screen waited for.
        assertEquals(2, server.store().find("orders", "2").getIntValue("status"));
    }

    @Test
    public void cancelAnUnpaidOrder() {
        unpaidOrder("2");
        // Stock of good 1001 is read before cancelling, so the check below holds whatever the seed
        // value is: cancelling must raise it by exactly one.
        int stock = server.store().find("shopItems", "1001").getIntValue("stockNum");
        ShoppingMallOrderActivity activity = open("2", "待付款");
        click(stateButton(activity, R.id.iv_left));
        confirmDialog();

        Async.until(() -> "已取消".equals(text(activity, R.id.tv_status)));
        assertEquals(stock + 1, server.store().find("shopItems", "1001").getIntValue("stockNum"));
    }
}
