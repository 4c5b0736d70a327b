/*
 * Covers the profile tab's message centre, order list and invoice flow against a local API server
 * whose stored collections the tests read and change directly. Each test enters through the me
 * tab's shortcut row, builds each next activity from the intent the previous one started, and then
 * polls the UI or the store until asynchronous loads finish. The private helpers read a row's
 * unread badge, find and lay out the first RecyclerView under the content frame, and count or
 * fetch its rows. The badge totals follow the fixture notifications: the totals start at 4, drop
 * when comments are read and rise when an order receipt adds a notice.
 */
package com.zalnelia.plant.ui.me.message;

import static com.zalnelia.plant.ui.me.MeData.click;
import static com.zalnelia.plant.ui.me.MeData.meTab;
import static com.zalnelia.plant.ui.me.MeData.nextStarted;
import static com.zalnelia.plant.ui.me.MeData.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.data.shopping.ShoppingAddress;
import com.zalnelia.plant.ui.me.MeData;
import com.zalnelia.plant.ui.me.home.MeHomeActivity;
import com.zalnelia.plant.ui.me.invoice.MeInvoiceActivity;
import com.zalnelia.plant.ui.me.invoice.MeNewInvoiceActivity;
import com.zalnelia.plant.ui.me.invoice.MeRelatedInvoiceActivity;
import com.zalnelia.plant.ui.me.message.attention.MessageAttentionActivity;
import com.zalnelia.plant.ui.me.message.category.MessageCategoryActivity;
import com.zalnelia.plant.ui.me.message.comment.MessageCommentActivity;
import com.zalnelia.plant.ui.me.message.comment.reply.MessageReplyActivity;
import com.zalnelia.plant.ui.me.message.like.MessageLikeActivity;
import com.zalnelia.plant.ui.me.message.notification.MessageNotificationActivity;
import com.zalnelia.plant.ui.me.order.ShoppingMallMyOrderActivity;
import com.zalnelia.plant.ui.me.settings.MeSettingsActivity;
import com.zalnelia.plant.ui.takephoto.articledetail.ArticleDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MessageOrderInvoiceTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = MeData.startServer();
        MeData.signIn(server);
    }

    @After
    public void tearDown() {
        MeData.signOut();
        ApiServer.stop();
    }

    /**
     * A hidden badge reads as an empty string, so a kind with no unread messages compares equal to
     * "".
     */
    private static String badge(Activity activity, int id) {
        TextView right = (TextView) activity.findViewById(id).findViewById(R.id.tv_right);
        return right.getVisibility() == View.VISIBLE ? right.getText().toString() : "";
    }


    /**
     * A depth-first search that returns the first RecyclerView in child order, or null when none
     * is in the subtree.
     */
    private static RecyclerView findList(View root) {
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView found = findList(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The window is never laid out in Robolectric on its own, and RecyclerView creates its child
     * views only during layout, so getChildAt would return null without this fixed 480×1600 pass.
     */
    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
    }

    private static int rows(Activity activity) {
        layout(activity);
        RecyclerView list = findList(activity.findViewById(R.id.contentFrame));
        // A list or adapter that is not there yet counts as 0, so Async.until can poll this before
        // the screen has loaded.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View firstRow(Activity activity) {
        layout(activity);
        // There is no null check: callers first wait for rows to be non-zero, and otherwise this
        // throws.
        return findList(activity.findViewById(R.id.contentFrame)).getChildAt(0);
    }

    private JSONObject notification(String id) {
        // The store returns the notification's stored JSON, so readAt shows whether the server has
        // marked it as read.
        return server.store().find("notifications", id);
    }

    /** The me tab's shortcut (0 orders, 2 messages) opened from the main screen. */
    private static <T extends Activity> T shortcut(int index, Class<T> type) {
        Activity main = meTab();
        View me = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("3").getView();
        // The shortcut is picked by its child index in v_tabsort, so changing the order of the
        // children changes which screen opens.
        return open(main, ((ViewGroup) me.findViewById(R.id.v_tabsort)).getChildAt(index), type);
    }

    /** Job 1: the message centre shows each kind's unread count and opens its screen. */
    @Test
    public void messageCentreShowsUnreadCountsAndOpensEachKind() {
        Activity activity = shortcut(2, MessageCategoryActivity.class);
        // The counts load asynchronously, so one badge is waited for and the others are then read
        // directly.
        Async.until(() -> "1".equals(badge(activity, R.id.v_comment)));
        // The total of 4 is the sum of the four kinds' counts, 1 each.
        assertEquals("4", badge(activity, R.id.v_all));
        assertEquals("1", badge(activity, R.id.v_attention));
        assertEquals("1", badge(activity, R.id.v_like));
        assertEquals("1", badge(activity, R.id.v_notification));

        Object[][] kinds = {{R.id.v_all, MeMessageActivity.class}, {R.id.v_attention, MessageAttentionActivity.class},
                {R.id.v_comment, MessageCommentActivity.class}, {R.id.v_like, MessageLikeActivity.class},
                {R.id.v_notification, MessageNotificationActivity.class}};
        for (Object[] kind : kinds) {
            // A click only records the started intent, so the same centre activity is reused for
            // every kind.
            click(activity, (Integer) kind[0]);
            assertEquals(((Class<?>) kind[1]).getName(), nextStarted(activity).getComponent().getClassName());
        }
    }

    /** Job 2: the comment messages are listed, reading them all clears the count, a row opens the reply. */
    @Test
    public void readingAllCommentsClearsTheirCount() {
        Activity centre = shortcut(2, MessageCategoryActivity.class);
        Activity comments = open(centre, centre.findViewById(R.id.v_comment), MessageCommentActivity.class);
        Async.until(() -> rows(comments) == 1);
        // Opening the comment list marks comment notification 2 as read on the server.
        Async.until(() -> notification("2").get("readAt") != null);
        // Notification 4 is of another kind, so it must stay unread; only the kind being viewed is
        // marked.
        assertNull(notification("4").get("readAt"));

        // A fresh centre is opened because the first one still shows the counts it loaded earlier.
        Activity again = shortcut(2, MessageCategoryActivity.class);
        // The total drops from 4 to 3, and the comment badge becomes hidden while the like count
        // is untouched.
        Async.until(() -> "3".equals(badge(again, R.id.v_all)));
        assertEquals("", badge(again, R.id.v_comment));
        assertEquals("1", badge(again, R.id.v_like));

        click(firstRow(comments));
        Intent reply = nextStarted(comments);
        assertEquals(MessageReplyActivity.class.getName(), reply.getComponent().getClassName());
    }

    /** Job 2: all notifications: a like opens the post, a follow the follower's home. */
    @Test
    public void allNotificationsOpenWhatTheyAreAbout() {
        Activity centre = shortcut(2, MessageCategoryActivity.class);
        Activity all = open(centre, centre.findViewById(R.id.v_all), MeMessageActivity.class);
        // The full list has 5 rows although 4 were unread, so it includes messages that were
        // already read.
        Async.until(() -> rows(all) == 5);
        RecyclerView list = findList(all.findViewById(R.id.contentFrame));
        // Row 1 is a like on post 3: its intent carries the post id, and tapping it marks
        // notification 4 as read.
        click(list.getChildAt(1));
        Intent post = nextStarted(all);
        assertEquals(ArticleDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("3", post.getStringExtra("id"));
        Async.until(() -> notification("4").get("readAt") != null);
        // Row 2 is a follow, which opens the follower's home screen instead of a post.
        click(list.getChildAt(2));
        assertEquals(MeHomeActivity.class.getName(), nextStarted(all).getComponent().getClassName());
    }

    /** Job 3: replying to a comment message posts a comment to its sender on that post. */
    @Test
    public void replyToACommentMessage() {
        Activity centre = shortcut(2, MessageCategoryActivity.class);
        Activity comments = open(centre, centre.findViewById(R.id.v_comment), MessageCommentActivity.class);
        Async.until(() -> rows(comments) == 1);
        layout(comments);
        Activity reply = open(comments, firstRow(comments), MessageReplyActivity.class);
        ((EditText) reply.findViewById(R.id.et_content)).setText("谢谢指点");
        click(reply, R.id.toolbar_right_btn);
        // The reply screen finishes only after the post succeeds, so waiting for that means the
        // comment is in the store.
        Async.until(reply::isFinishing);

        // The new comment is read at index 0 of the store's comments list; its subject and atWho
        // come from the comment message that was replied to.
        JSONObject comment = (JSONObject) server.store().list("comments").get(0);
        assertEquals("谢谢指点", comment.getString("content"));
        assertEquals("2", comment.getString("subjectId"));
        assertEquals("u101", comment.getString("atWho"));
        // the sender is told about the reply
        JSONObject told = (JSONObject) server.store().list("notifications").get(0);
        assertEquals("u101", told.getString("receiver"));
        assertEquals("COMMENT", told.getString("notifyType"));
    }

    /** Job 4: my orders lists the orders; confirming receipt of a shipped one, which the buyer is told of. */
    @Test
    public void myOrdersConfirmReceipt() {
        Activity activity = shortcut(0, ShoppingMallMyOrderActivity.class);
        Async.until(() -> rows(activity) == 1);
        // The right-hand icon in the first order's v_state row opens a confirmation dialog.
        click(firstRow(activity).findViewById(R.id.v_state).findViewById(R.id.iv_right));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's button is looked up by its label.
        click(MeData.find(dialog.getWindow().getDecorView(), "确定"));
        // A confirmed receipt sets the order's status to 4.
        Async.until(() -> server.store().find("orders", "1").getIntValue("status") == 4);

        Activity centre = shortcut(2, MessageCategoryActivity.class);
        // The receipt notice raises the unread total from 4 to 5.
        Async.until(() -> "5".equals(badge(centre, R.id.v_all)));
        Activity all = open(centre, centre.findViewById(R.id.v_all), MeMessageActivity.class);
        // The list grows from 5 to 6 rows, and the new notice is the first row.
        Async.until(() -> rows(all) == 6);
        assertEquals("订单PL201803150001已收货", MeData.text(firstRow(all), R.id.tv_content));
    }

    /** Job 4: the pay sheet pays the order whose pay button was tapped last, not the first one. */
    @Test
    public void myOrdersPayTheOrderTapped() {
        for (String id : new String[]{"2", "3"}) {
            // The JSON round trip gives a separate copy, so changing the id and status leaves
            // order 1 untouched.
            JSONObject order = JSON.parseObject(server.store().find("orders", "1").toJSONString());
            order.put("id", id);
            order.put("status", 1);
            order.put("statusText", "待付款");
            order.remove("payType");
            // Each copy is inserted at index 0, so the list reads orders 3, 2, 1 and row 0 is
            // order 3.
            server.store().list("orders").add(0, order);
        }
        Activity activity = shortcut(0, ShoppingMallMyOrderActivity.class);
        Async.until(() -> rows(activity) == 3);
        RecyclerView list = findList(activity.findViewById(R.id.contentFrame));
        // the pay sheet of order 3 is closed unused, then order 2 is paid
        click(list.getChildAt(0).findViewById(R.id.v_state).findViewById(R.id.iv_right));
        // Closing the first sheet with back, and then idling, checks that a sheet closed unused
        // does not fix which order is paid next.
        ShadowDialog.getLatestDialog().onBackPressed();
        MeData.idle();
        click(list.getChildAt(1).findViewById(R.id.v_state).findViewById(R.id.iv_right));
        // The stubbed PayTask reports this status; it is reset in finally so later tests get the
        // earlier value even if the wait below fails.
        PayTask.setResultStatus("9000");
        try {
            click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_alipay));
            // A paid order shows 待发货, while order 3 must keep 待付款 in row 0.
            Async.until(() -> rows(activity) == 3 && "待发货".equals(MeData.text(list.getChildAt(1), R.id.tv_state)));
        } finally {
            PayTask.setResultStatus("6001");
        }
        // On the server only order 2 moves to status 2, and order 3 stays at 1.
        assertEquals(2, server.store().find("orders", "2").getIntValue("status"));
        assertEquals(1, server.store().find("orders", "3").getIntValue("status"));
        assertEquals("待付款", MeData.text(list.getChildAt(0), R.id.tv_state));
    }

    /** Job 5: an invoice is refused with no order picked, then asked for the picked received order and listed. */
    @Test
    public void newInvoiceNeedsAnOrderThenIsSent() {
        // Status 4 marks order 1 as received, which the related-orders picker is expected to list.
        server.store().find("orders", "1").put("status", 4);
        Activity main = meTab();
        View me = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("3").getView();
        Activity settings = open(main, me.findViewById(R.id.iv_right), MeSettingsActivity.class);
        click(settings, R.id.v_invoice);
        // The controller is kept so the list can be paused and resumed later to reload it.
        ActivityController<MeInvoiceActivity> invoices = Robolectric.buildActivity(MeInvoiceActivity.class, nextStarted(settings)).setup();
        Async.until(() -> rows(invoices.get()) == 0);
        Activity activity = open(invoices.get(), invoices.get().findViewById(R.id.toolbar_right_btn), MeNewInvoiceActivity.class);
        ((EditText) activity.findViewById(R.id.et_title)).setText("某某科技有限公司");
        click(activity, R.id.ll_address);
        Intent pickAddress = nextStarted(activity);
        JSONObject stored = server.store().find("addresses", "1");
        ShoppingAddress address = JSON.parseObject(stored.toJSONString(), ShoppingAddress.class);
        // The address picker is never really run; its result is handed back with the stored
        // address 1 under the extra "value".
        shadowOf(activity).receiveResult(pickAddress, Activity.RESULT_OK, new Intent().putExtra("value", address));
        MeData.idle();

        click(activity, R.id.toolbar_right_btn);
        MeData.idle();
        // Sending with no order picked stores nothing and keeps the screen open.
        assertTrue(server.store().list("invoices").isEmpty());
        assertTrue(!activity.isFinishing());

        Activity related = open(activity, activity.findViewById(R.id.v_related), MeRelatedInvoiceActivity.class);
        Async.until(() -> rows(related) == 1);
        click(firstRow(related).findViewById(R.id.iv_check));
        click(related, R.id.toolbar_right_btn);
        assertTrue(related.isFinishing());
        // The related screen was built from the intent the new-invoice screen started, so that
        // intent lets receiveResult route its result back.
        Intent pickOrders = related.getIntent();
        shadowOf(activity).receiveResult(pickOrders, shadowOf(related).getResultCode(), shadowOf(related).getResultIntent());
        MeData.idle();

        click(activity, R.id.toolbar_right_btn);
        // This time the send succeeds, which finishes the screen.
        Async.until(activity::isFinishing);
        JSONObject invoice = (JSONObject) server.store().list("invoices").get(0);
        assertEquals("某某科技有限公司", invoice.getString("billTo"));
        assertEquals(49f, invoice.getFloatValue("amount"), 0.001);
        // The invoiced order is flagged on the server as well as listed in the invoice.
        assertTrue(server.store().find("orders", "1").getBooleanValue("invoiced"));
        assertNotNull(invoice.getJSONObject("address"));
        // back on the list, the new invoice is there
        invoices.pause().resume();
        Async.until(() -> rows(invoices.get()) == 1);
    }
}
