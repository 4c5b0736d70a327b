/*
 * Tests the order confirmation screen, from opening it with one goods line through submitting the
 * order and paying. setUp starts a server, signs in and seeds an address for each test. open
 * passes one ShoppingItem under ORDER_DATA and waits for the total, and pickAddress and the coupon
 * steps hand results back through shadowOf(activity).receiveResult as the picker screens would.
 * submit taps the button, waits for one new stored order and returns the pay sheet. Pay outcomes
 * come from the PayTask and WXAPIFactory result setters, which tearDown resets so that a result
 * set in one test does not carry into the next.
 */
package com.zalnelia.plant.ui.shoppingmall;

import static com.zalnelia.plant.ui.shoppingmall.ShopData.click;
import static com.zalnelia.plant.ui.shoppingmall.ShopData.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.data.ShoppingItem;
import com.zalnelia.plant.data.eventbus.CouponEvent;
import com.zalnelia.plant.data.shopping.ShoppingAddress;
import com.zalnelia.plant.ui.me.address.MeAddressActivity;
import com.zalnelia.plant.ui.me.coupon.MeCouponActivity;
import com.zalnelia.plant.ui.shoppingmall.order.ShoppingMallOrderActivity;
import com.zalnelia.plant.ui.shoppingmall.order.ShoppingMallOrderConfirmActivity;
import com.zalnelia.plant.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class OrderConfirmTest {
    private ApiServer server;
    /**
     * The address seeded in setUp; pickAddress hands it back as the picker's answer.
     */
    private JSONObject address;

    @Before
    public void setUp() {
        server = ShopData.startServer();
        ShopData.signIn();
        address = ShopData.address(server);
    }

    @After
    public void tearDown() {
        // Both pay results are reset here because the tests change them and the values would
        // otherwise persist into the next test.
        PayTask.setResultStatus("6001");
        WXAPIFactory.setPayResult(-2);
        ShopData.signOut();
        ApiServer.stop();
    }

    private ShoppingMallOrderConfirmActivity open(String id, int number) {
        ShoppingItem item = new ShoppingItem();
        item.setId(id);
        item.setNumber(number);
        ArrayList<ShoppingItem> items = new ArrayList<>();
        items.add(item);
        Intent intent = new Intent().putParcelableArrayListExtra(ShoppingMallOrderConfirmActivity.ORDER_DATA, items);
        // Only id and number are set on the item; the wait on tv_total_price means the screen has
        // filled in the rest from the server.
        ShoppingMallOrderConfirmActivity activity =
                Robolectric.buildActivity(ShoppingMallOrderConfirmActivity.class, intent).setup().get();
        Async.until(() -> text(activity, R.id.tv_total_price).length() > 0);
        return activity;
    }

    /** The address picker (MeAddressActivity) answers with the chosen address. */
    private void pickAddress(ShoppingMallOrderConfirmActivity activity) {
        click(activity, R.id.fl_address);
        Intent picker = ShopData.nextStarted(activity);
        assertEquals(MeAddressActivity.class.getName(), picker.getComponent().getClassName());
        Bundle chosen = new Bundle();
        // The seeded JSON is turned into a ShoppingAddress so that it travels as the parcelable
        // the screen reads under VALUE.
        chosen.putParcelable(ShoppingMallOrderConfirmActivity.VALUE, JSON.parseObject(address.toJSONString(), ShoppingAddress.class));
        // Delivers the answer to the activity's onActivityResult with RESULT_OK, as the real
        // picker would.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtras(chosen));
    }

    /** Submits the order (POST shop/orders/submit) and gives the pay sheet. */
    private Dialog submit(ShoppingMallOrderConfirmActivity activity) {
        // Takes the order count before the tap so that the wait can detect exactly one new stored
        // order.
        int before = server.store().list("orders").size();
        click(activity, R.id.bt_ensure);
        Async.until(() -> server.store().list("orders").size() == before + 1);
        // The pay sheet is recognised by its bt_alipay button, so an earlier dialog is not
        // mistaken for it.
        Async.until(() -> ShopData.latestDialog() != null && ShopData.latestDialog().findViewById(R.id.bt_alipay) != null);
        return ShopData.latestDialog();
    }

    private JSONObject newestOrder() {
        // Relies on the store listing the newest order at index 0.
        return server.store().list("orders").getJSONObject(0);
    }

    /** The order screen opened after paying (or not), for the new order. */
    private void assertOrderScreenOpened(ShoppingMallOrderConfirmActivity activity) {
        Intent[] next = new Intent[1];
        // Other screens may be started first (the WeChat callback screen in one test), so this
        // keeps polling until an intent targets ShoppingMallOrderActivity; it must carry the new
        // order's id.
        Async.until(() -> (next[0] = ShopData.nextStarted(activity)) != null
                && next[0].getComponent().getClassName().equals(ShoppingMallOrderActivity.class.getName()));
        assertEquals(newestOrder().getString("id"), next[0].getStringExtra(ShoppingMallOrderActivity.ORDER_ID));
        // The confirmation closes itself once the order screen is opened.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmWithAddressAndCouponThenPayWithAlipay() {
        ShoppingMallOrderConfirmActivity activity = open("1003", 2);
        // two at the discount price, over 99: no freight
        assertEquals("¥136.00", text(activity, R.id.tv_total_price));
        assertEquals("免运费", text(activity, R.id.tv_delivery_price));

        pickAddress(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_address2).getVisibility());
        // The name comes from the address seeded in setUp.
        assertEquals("收货人：李四", text(activity, R.id.tv_name));

        // the coupon picker (MeCouponActivity) answers with PLANT10: the server takes 10 off
        click(activity, R.id.tv_coupon);
        Intent coupons = ShopData.nextStarted(activity);
        assertEquals(MeCouponActivity.class.getName(), coupons.getComponent().getClassName());
        Bundle chosen = new Bundle();
        chosen.putParcelable(ShoppingMallOrderConfirmActivity.VALUE, new CouponEvent("PLANT10", "10", "0"));
        shadowOf(activity).receiveResult(coupons, Activity.RESULT_OK, new Intent().putExtras(chosen));
        // The reduced total comes from the server: 136 minus 10 gives 126.
        Async.until(() -> "¥126.00".equals(text(activity, R.id.tv_total_price)));
        assertEquals("减10.00元", text(activity, R.id.tv_coupon));

        ((EditText) activity.findViewById(R.id.et_phone)).setText("请傍晚送到");
        // The message is typed into et_phone, and it comes back as the order's message.
        Dialog pay = submit(activity);
        JSONObject order = newestOrder();
        // The new order is stored unpaid with status 1, a total of 126, the coupon, the picked
        // address and the message.
        assertEquals(1, order.getIntValue("status"));
        assertEquals(126f, order.getFloatValue("totalPayment"), 0.001);
        assertEquals("PLANT10", order.getString("couponCode"));
        assertEquals("李四", order.getJSONObject("address").getString("name"));
        assertEquals("请傍晚送到", order.getString("message"));
        // Stock for 1003 is lowered by the 2 ordered when the order is submitted; 8 is the
        // expected remainder.
        assertEquals(8, server.store().find("shopItems", "1003").getIntValue("stockNum"));

        // Alipay answers 9000: the server confirms the payment
        PayTask.setResultStatus("9000");
        // With the status set just above, tapping Alipay opens the order screen and the server
        // then marks the order paid.
        click(pay.findViewById(R.id.bt_alipay));
        assertOrderScreenOpened(activity);
        // The wait rereads the same stored JSONObject, so it relies on the store updating the
        // order in place to status 2.
        Async.until(() -> order.getIntValue("status") == 2);
        assertEquals("待发货", order.getString("statusText"));
        assertEquals("ALIPAY", order.getString("payType"));
    }

    @Test
    public void notUsingTheCouponKeepsTheFullPrice() {
        ShoppingMallOrderConfirmActivity activity = open("1003", 2);
        pickAddress(activity);
        click(activity, R.id.tv_coupon);
        Intent coupons = ShopData.nextStarted(activity);
        Bundle chosen = new Bundle();
        chosen.putParcelable(ShoppingMallOrderConfirmActivity.VALUE, new CouponEvent("PLANT10", "10", "0"));
        shadowOf(activity).receiveResult(coupons, Activity.RESULT_OK, new Intent().putExtras(chosen));
        Async.until(() -> "¥126.00".equals(text(activity, R.id.tv_total_price)));

        // the coupon list again: "不使用"
        click(activity, R.id.tv_coupon);
        Intent again = ShopData.nextStarted(activity);
        // The real MeCouponActivity is run to get the result intent that its 不使用 button sets; that
        // intent is then handed back to the confirmation.
        ActivityController<MeCouponActivity> picker = Robolectric.buildActivity(MeCouponActivity.class, again).setup();
        Async.until(() -> "不使用".equals(text(picker.get(), R.id.toolbar_right_btn)));
        // The toast count is taken first, so the wait below also ends if an error toast appears
        // instead of a price change.
        int toasts = ShadowToast.shownToastCount();
        click(picker.get(), R.id.toolbar_right_btn);
        assertTrue(picker.get().isFinishing());
        shadowOf(activity).receiveResult(again, Activity.RESULT_OK, shadowOf(picker.get()).getResultIntent());
        picker.pause().stop().destroy();
        Async.until(() -> !"¥126.00".equals(text(activity, R.id.tv_total_price)) || ShadowToast.shownToastCount() > toasts);
        // The total returns to the full 136 and the coupon label is cleared.
        assertEquals("¥136.00", text(activity, R.id.tv_total_price));
        assertEquals("", text(activity, R.id.tv_coupon));

        submit(activity);
        assertEquals(136f, newestOrder().getFloatValue("totalPayment"), 0.001);
        // The order is submitted without a couponCode.
        assertNull(newestOrder().getString("couponCode"));
    }

    @Test
    public void aCancelledPaymentLeavesTheOrderUnpaid() {
        ShoppingMallOrderConfirmActivity activity = open("1001", 1);
        // under 99: freight 10
        assertEquals("¥49.00", text(activity, R.id.tv_total_price));
        pickAddress(activity);
        Dialog pay = submit(activity);

        // No pay result is set in this test. The order screen still opens, and the order stays at
        // status 1, awaiting payment.
        click(pay.findViewById(R.id.bt_alipay));
        assertOrderScreenOpened(activity);
        assertEquals(1, newestOrder().getIntValue("status"));
        assertEquals("待付款", newestOrder().getString("statusText"));
    }

    @Test
    public void payWithWeChatThroughItsCallback() {
        ShoppingMallOrderConfirmActivity activity = open("1001", 1);
        pickAddress(activity);
        Dialog pay = submit(activity);

        // The WeChat result is set before tapping its button. The payment then reaches the order
        // through the callback screen.
        WXAPIFactory.setPayResult(0);
        click(pay.findViewById(R.id.bt_weixin));
        // WeChat answers by opening the app's wxapi.WXPayEntryActivity
        Intent[] answer = new Intent[1];
        Async.until(() -> (answer[0] = ShopData.nextStarted(activity)) != null);
        assertEquals(WXPayEntryActivity.class.getName(), answer[0].getComponent().getClassName());
        // WXPayEntryActivity is built from that intent and finishes itself during setup.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, answer[0]).setup().get().isFinishing());

        assertOrderScreenOpened(activity);
        Async.until(() -> newestOrder().getIntValue("status") == 2);
        assertEquals("WXPAY", newestOrder().getString("payType"));
    }

    @Test
    public void theChosenDeliverySlotIsSentWithItsStartTime() {
        ShoppingMallOrderConfirmActivity activity = open("1004", 1);
        pickAddress(activity);
        // The label showing the chosen delivery date, read after confirming the sheet.
        View time = activity.findViewById(R.id.ll_delivery_time).findViewById(R.id.tv_delivery_time);
        click(activity, R.id.ll_delivery_time);
        View sheet = ShopData.latestDialog().getWindow().getDecorView();
        // month, day and slot wheels under the bar: take the afternoon slot (14:00-18:00)
        ViewGroup wheels = (ViewGroup) ((ViewGroup) ShopData.find(sheet, "确定").getParent().getParent()).getChildAt(1);
        ((NumberPicker) wheels.getChildAt(2)).setValue(1);
        click(ShopData.find(sheet, "确定"));
        // The expected deliveryTime is this date text followed by the chosen slot's start time,
        // 14:00.
        String date = ((TextView) time).getText().toString();
        submit(activity);
        assertEquals(date + " 14:00", newestOrder().getString("deliveryTime"));
    }

    @Test
    public void aDiscountNotYetStartedIsNotShownOnTheRow() {
        // 1003's discount start is moved into the future before open, so the discount is not
        // running.
        server.store().find("shopItems", "1003").getJSONObject("discount").put("validStart", "2035-01-01T00:00:00.000Z");
        ShoppingMallOrderConfirmActivity activity = open("1003", 1);
        View row = ((ViewGroup) activity.findViewById(R.id.ll_container)).getChildAt(0);
        // The row shows the base price of 88 and the plain name with no discount label. The total
        // of 98 is 88 plus 10 freight, because 88 is under 99.
        assertEquals("¥88.00", text(row, R.id.tv_price));
        assertEquals("多肉拼盘", text(row, R.id.tv_name));
        assertEquals("¥98.00", text(activity, R.id.tv_total_price));
        // the placed order's line carries no discount that did not run: its page shows the price paid
        pickAddress(activity);
        submit(activity);
        Intent intent = new Intent().putExtra(ShoppingMallOrderActivity.ORDER_ID, newestOrder().getString("id"));
        // The placed order is opened in the real order screen to check that its line shows 88.00
        // as the price paid.
        ShoppingMallOrderActivity order = Robolectric.buildActivity(ShoppingMallOrderActivity.class, intent).setup().get();
        Async.until(() -> ((ViewGroup) order.findViewById(R.id.ll_container)).getChildCount() == 1);
        View line = ((ViewGroup) order.findViewById(R.id.ll_container)).getChildAt(0);
        assertEquals("¥88.00", text(line, R.id.tv_price_red));
        assertEquals("多肉拼盘", text(line, R.id.tv_name));
    }

    @Test
    public void noOrderWithoutAnAddress() {
        ShoppingMallOrderConfirmActivity activity = open("1001", 1);
        int orders = server.store().list("orders").size();
        // No address was picked: tapping submit shows the toast at once and stores no order.
        click(activity, R.id.bt_ensure);
        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, server.store().list("orders").size());
    }
}
