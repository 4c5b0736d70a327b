/*
 * Drives the shopping cart screen under Robolectric against a local ApiServer that ShopData seeds
 * for each test, then checks both what the screen shows and what the server's cart holds. Each
 * test builds the activity and uses Async.until to wait for the cart read to fill the list
 * adapter. It then taps rows or the select-all box and waits again for the server's answer before
 * asserting. The row, items and shown helpers read the app side (laid-out child views and the
 * adapter's cartItems list), while number reads the server side, so a test can require both sides
 * to agree. setUp starts a server per test and tearDown signs out and stops it, so no cart or
 * session carries into the next test.
 */
package com.zalnelia.plant.ui.shoppingmall;

import static com.zalnelia.plant.ui.shoppingmall.ShopData.click;
import static com.zalnelia.plant.ui.shoppingmall.ShopData.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.data.ShoppingItem;
import com.zalnelia.plant.ui.login.LoginActivity;
import com.zalnelia.plant.ui.shoppingmall.cart.ShoppingMallCartActivity;
import com.zalnelia.plant.ui.shoppingmall.order.ShoppingMallOrderConfirmActivity;
import com.zalnelia.plant.widgets.listview.PullToRefreshSwipeListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * Started fresh in setUp; its stored cart is the server-side truth that number compares
     * against.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = ShopData.startServer();
    }

    @After
    public void tearDown() {
        // Signing out comes first so the next test starts signed out, which
        // theCartAsksForLoginFirst depends on.
        ShopData.signOut();
        ApiServer.stop();
    }

    private static ListView list(ShoppingMallCartActivity activity) {
        // The rows live in the ListView inside the PullToRefreshSwipeListView, reached through
        // getRefreshableView.
        return ((PullToRefreshSwipeListView) activity.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    /** The row showing the good of this title. */
    private static View row(ShoppingMallCartActivity activity, String title) {
        ListView list = list(activity);
        // Without a measure and layout pass the ListView has no child views to search; the fixed
        // 480 by 1600 size gives it a tall area to fill. Some tests call row only for this pass,
        // to rebind the views after a cart read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Returns the first laid-out child that contains a view with this title, or null when
            // none shows it.
            if (ShopData.find(child, title) != null) return child;
        }
        return null;
    }

    /** The goods as the app last read the cart (GET shop/cart). */
    private static List<ShoppingItem> items(ShoppingMallCartActivity activity) {
        ListAdapter adapter = list(activity).getAdapter();
        // A HeaderViewListAdapter wraps the adapter when the list has headers or footers;
        // unwrapping reaches the app's own adapter, whose cartItems field is then read by
        // reflection.
        if (adapter instanceof HeaderViewListAdapter) adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        // The tests compare this reference with one taken earlier (items(activity) != read) to
        // tell that a new cart read has replaced the list.
        return ReflectionHelpers.getField(adapter, "cartItems");
    }

    /** The number of this good as the app last read the cart (GET shop/cart). */
    private static int shown(ShoppingMallCartActivity activity, String id) {
        for (ShoppingItem item : items(activity)) {
            if (id.equals(item.getId())) return item.getNumber();
        }
        // 0 means the good was not in the last cart read.
        return 0;
    }

    /**
     * Reads the server's cart lines through ShopData.cartLines and returns the stored number for
     * this id, or 0 once the line is gone, as after a delete.
     */
    private int number(String id) {
        for (Object o : ShopData.cartLines(server)) {
            com.alibaba.fastjson.JSONObject line = (com.alibaba.fastjson.JSONObject) o;
            if (id.equals(line.getString("id"))) return line.getIntValue("number");
        }
        return 0;
    }

    @Test
    public void editQuantitiesDeleteAndCheckOut() {
        ShopData.signIn();
        // Seeds the server cart with id and number pairs: one of 1001 and two of 1003.
        ShopData.cart(server, "1001", 1, "1003", 2);
        ShoppingMallCartActivity activity = Robolectric.buildActivity(ShoppingMallCartActivity.class).setup().get();
        // The cart is fetched after setup, so the test waits until the adapter holds both seeded
        // lines before touching any row.
        Async.until(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getCount() == 2);
        // nothing is selected yet
        assertEquals("去结算(0)", text(activity, R.id.bt_close));

        // one more of the first good (PUT shop/cart)
        click(row(activity, "绿萝").findViewById(R.id.btn_add));
        // the cart is read again after the edit; waiting for it keeps that answer from landing after the next taps
        Async.until(() -> number("1001") == 2 && shown(activity, "1001") == 2);

        // delete the second one by its swipe action
        List<ShoppingItem> read = items(activity);
        // The list was captured just before this tap so that the wait below can tell the reread
        // list from the one held before the delete.
        click(row(activity, "限时特惠 多肉拼盘").findViewById(R.id.item_right_txt));
        // The server side must first drop to one line.
        Async.until(() -> ShopData.cartLines(server).size() == 1);
        // Requiring a different list object as well as size 1 makes sure the count comes from the
        // read after the delete.
        Async.until(() -> items(activity) != read && items(activity).size() == 1);

        // select everything and check out: the order is checked (POST shop/orders/prepare) first
        click(activity, R.id.iv_all);
        // Two of 1001 at 39.00 each gives 78.00. The button shows 2 although only one line
        // remains, so it counts pieces, not lines.
        assertEquals("去结算(2)", text(activity, R.id.bt_close));
        assertEquals("¥78.00", text(activity, R.id.tv_total_price));
        click(activity, R.id.bt_close);
        // A one-element array lets the lambda hand the started intent back out of Async.until.
        Intent[] confirm = new Intent[1];
        // This is polled because the confirmation opens only after the prepare request answers.
        Async.until(() -> (confirm[0] = ShopData.nextStarted(activity)) != null);
        assertEquals(ShoppingMallOrderConfirmActivity.class.getName(), confirm[0].getComponent().getClassName());
        // The confirmation receives the selected goods as a parcelable list under ORDER_DATA: only
        // 1001 remains, with its edited number 2.
        ArrayList<ShoppingItem> items = confirm[0].getParcelableArrayListExtra(ShoppingMallOrderConfirmActivity.ORDER_DATA);
        assertEquals(1, items.size());
        assertEquals("1001", items.get(0).getId());
        assertEquals(2, items.get(0).getNumber());
    }

    /** Leaves the cart and comes back to it, once the app has read the cart again. */
    private static void comeBack(ActivityController<ShoppingMallCartActivity> cart) {
        // Captures the current list, then pauses and resumes the activity so it reads the cart
        // again, and waits until the adapter holds a new list object.
        List<ShoppingItem> before = items(cart.get());
        cart.pause().resume();
        Async.until(() -> items(cart.get()) != before);
    }

    private static boolean allTicked(ShoppingMallCartActivity activity) {
        ImageView all = (ImageView) activity.findViewById(R.id.iv_all);
        // True only when the select-all image shows ic_check. Comparing ConstantState matches the
        // same resource even though two separate Drawable objects are involved.
        return all.getDrawable().getConstantState().equals(activity.getResources().getDrawable(R.mipmap.ic_check).getConstantState());
    }

    @Test
    public void rowsReusedWhileScrollingShowOnlyTheirOwnGood() {
        ShopData.signIn();
        // The seed is out of id order and each id 100i gets number i (1003 gets 3, 1001 gets 1),
        // so a row bound to the wrong good shows a wrong count.
        ShopData.cart(server, "1003", 3, "1001", 1, "1002", 2, "1004", 4);
        ShoppingMallCartActivity activity = Robolectric.buildActivity(ShoppingMallCartActivity.class).setup().get();
        Async.until(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getCount() == 4);
        ListView list = list(activity);
        // A list only 200 pixels tall shows a few rows at a time, so scrolling forces the ListView
        // to recycle row views.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 200);
        // rows scrolled off the top are reused for the rows coming in at the bottom
        for (int i = 0; i < 10; i++) list.scrollListBy(60);
        // Ten scrolls of 60 pixels reach the bottom: position 3, the last of four, is visible.
        assertEquals(3, list.getLastVisiblePosition());
        // After recycling, the adapter must still hold 1 for 1001 up to 4 for 1004.
        for (int i = 1; i <= 4; i++) assertEquals(i, shown(activity, "100" + i));
        // the discounted good's row has scrolled off and is reused: no other good shows its discount line
        assertTrue(list.getFirstVisiblePosition() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            // 1003's row, the discounted good, has scrolled off. Any reused row still showing its
            // tv_extra line would fail here.
            assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.tv_extra).getVisibility());
        }
        // The last child is position 3, which is 1004. Its add must raise only 1004 from 4 to 5;
        // the loop after checks that 1001 to 1003 kept 1, 2 and 3 on the server.
        ShopData.click(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.btn_add));
        Async.until(() -> number("1004") == 5 && shown(activity, "1004") == 5);
        for (int i = 1; i <= 3; i++) assertEquals(i, number("100" + i));
    }

    @Test
    public void goodsScrolledOffWhenAllIsDeselectedStayUnselectedWhenTheCartIsReadAgain() {
        ShopData.signIn();
        ShopData.cart(server, "1003", 3, "1001", 1, "1002", 2, "1004", 4);
        ShoppingMallCartActivity activity = Robolectric.buildActivity(ShoppingMallCartActivity.class).setup().get();
        Async.until(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getCount() == 4);
        ListView list = list(activity);
        // select all, scroll the last two goods into view and out again, then deselect all
        click(activity, R.id.iv_all);
        // Scrolling down binds positions 2 and 3 while everything is selected. Scrolling back
        // moves them off screen, so the deselect-all below happens while they are not laid out.
        for (int i = 0; i < 10; i++) list.scrollListBy(60);
        assertEquals(3, list.getLastVisiblePosition());
        for (int i = 0; i < 10; i++) list.scrollListBy(-60);
        // Back at the top, only positions 0 and 1 are visible.
        assertEquals(1, list.getLastVisiblePosition());
        click(activity, R.id.iv_all);
        assertEquals("去结算(0)", text(activity, R.id.bt_close));

        // one more 绿萝 (the second row): the whole cart is read again
        List<ShoppingItem> read = items(activity);
        // With the list at the top, child 1 is position 1, which is 1001 (seeded second); its add
        // makes the app read the whole cart again.
        click(list.getChildAt(1).findViewById(R.id.btn_add));
        // Waiting for both the server count and a new adapter list makes the assertions below see
        // the state after that read.
        Async.until(() -> number("1001") == 2 && items(activity) != read);
        // The read must not bring back selection for the goods that were off screen at
        // deselect-all: the count stays 0 and the total 0.00.
        assertEquals("去结算(0)", text(activity, R.id.bt_close));
        assertEquals("¥0.00", text(activity, R.id.tv_total_price));
    }

    @Test
    public void anUntickedGoodStaysUntickedWhenTheCartIsReadAgain() {
        ShopData.signIn();
        ShopData.cart(server, "1001", 1);
        // The controller is kept so that comeBack can pause and resume this same activity.
        ActivityController<ShoppingMallCartActivity> cart = Robolectric.buildActivity(ShoppingMallCartActivity.class).setup();
        ShoppingMallCartActivity activity = cart.get();
        Async.until(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getCount() == 1);
        click(row(activity, "绿萝").findViewById(R.id.iv_check));
        assertEquals("去结算(1)", text(activity, R.id.bt_close));
        // The tick survives the read, so the next tap unticks the good (count 0) rather than
        // ticking it again.
        comeBack(cart);
        click(row(activity, "绿萝").findViewById(R.id.iv_check));
        assertEquals("去结算(0)", text(activity, R.id.bt_close));
        comeBack(cart);
        // Called only to lay the list out again after the second read, so the count is checked on
        // freshly bound rows.
        row(activity, "绿萝");
        assertEquals("去结算(0)", text(activity, R.id.bt_close));
    }

    @Test
    public void selectAllCountsOnlySelectedValidGoods() {
        ShopData.signIn();
        // 1001 is the one valid good. The other two are the off-shelf and sold-out goods that the
        // later steps delete and check.
        ShopData.cart(server, "1001", 1, "1005", 1, "1006", 1);
        ShoppingMallCartActivity activity = Robolectric.buildActivity(ShoppingMallCartActivity.class).setup().get();
        Async.until(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getCount() == 3);
        click(row(activity, "绿萝").findViewById(R.id.iv_check));
        // Ticking the only valid good is enough to show select-all as ticked, so the off-shelf and
        // sold-out goods are not counted.
        assertTrue(allTicked(activity));
        // deleting the unselected good that is off the shelf leaves the one valid good selected
        List<ShoppingItem> read = items(activity);
        // The tick is asserted straight after the tap and again once the read after the delete
        // lands.
        row(activity, "复古铁艺花架").findViewById(R.id.item_right_txt).performClick();
        assertTrue(allTicked(activity));
        Async.until(() -> items(activity) != read && items(activity).size() == 2);
        List<ShoppingItem> readAgain = items(activity);
        // Deleting the valid good leaves only the sold-out one.
        click(row(activity, "绿萝").findViewById(R.id.item_right_txt));
        Async.until(() -> items(activity) != readAgain && items(activity).size() == 1);
        // a cart of sold-out goods alone has nothing to select
        row(activity, "白瓷花盆");
        // With nothing selectable left, select-all must not show the ticked image.
        assertTrue(!allTicked(activity));
    }

    @Test
    public void aTypedQuantityAboveTheLimitShowsTheLimitItSends() {
        ShopData.signIn();
        ShopData.cart(server, "1001", 1);
        // With stock raised to 200, stock is not what limits the typed 150.
        server.store().find("shopItems", "1001").put("stockNum", 200);
        ShoppingMallCartActivity activity = Robolectric.buildActivity(ShoppingMallCartActivity.class).setup().get();
        Async.until(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getCount() == 1);

        EditText count = row(activity, "绿萝").findViewById(R.id.tv_count);
        // setText runs the field's TextWatchers synchronously, so the capped text can be asserted
        // on the next line; 99 must also reach the server and the adapter.
        count.setText("150");
        assertEquals("99", count.getText().toString());
        Async.until(() -> number("1001") == 99 && shown(activity, "1001") == 99);
    }

    @Test
    public void anEmptyCartShowsTheEmptyView() {
        ShopData.signIn();
        ShoppingMallCartActivity activity = Robolectric.buildActivity(ShoppingMallCartActivity.class).setup().get();
        // With nothing seeded, the empty view appears once the cart read finishes and ll_bottom
        // stays gone.
        Async.until(() -> activity.findViewById(R.id.v_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void theCartAsksForLoginFirst() {
        // There is no signIn here: the screen finishes itself during setup and starts
        // LoginActivity.
        ShoppingMallCartActivity activity = Robolectric.buildActivity(ShoppingMallCartActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), ShopData.nextStarted(activity).getComponent().getClassName());
    }
}
