/*
 * Checks the favorites screen: goods on the first tab, posts and topics on the content tab, and
 * removing ticked goods in edit mode. Each test seeds favorites for user "1" in the server's
 * favorites list, opens the screen, waits for the rows, then edits and checks both the screen and
 * the store. The toolbar's right button switches into edit mode and then sends the removal of the
 * ticked items.
 */
package com.zalnelia.plant.ui.me;

import static com.zalnelia.plant.ui.me.MeData.click;
import static com.zalnelia.plant.ui.me.MeData.find;
import static com.zalnelia.plant.ui.me.MeData.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.me.collect.MeCollectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MeCollectTest {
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

    private void collect(String subjectId, String type) {
        JSONObject mark = new JSONObject();
        mark.put("uid", "1");
        mark.put("subjectId", subjectId);
        mark.put("type", type);
        // Inserted at the head of the list rather than appended.
        server.store().list("favorites").add(0, mark);
    }

    @Test
    public void listsCollectedGoodsAndContentAndUncollects() {
        JSONObject topic = new JSONObject();
        topic.put("id", "288");
        topic.put("type", "TOPIC");
        topic.put("title", "阳台种菜");
        topic.put("subTitle", "自己种的最好吃");
        // The collected topic must exist in the categories list for the content tab to show its
        // title.
        server.store().list("categories").add(topic);
        collect("1001", "SHOP_ITEM");
        MeData.addPost(server, "94", "u102", "收藏的多肉", "UPLOAD");
        collect("94", "UPLOAD");
        collect("288", "CATEGORY");

        MeCollectActivity activity = Robolectric.buildActivity(MeCollectActivity.class).setup().get();
        assertEquals("我的收藏", MeData.text(activity, R.id.toolbar_intermediate_tv));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // The first page of the pager is the goods tab.
        assertEquals("商品", pager.getAdapter().getPageTitle(0));
        Async.until(() -> find(activity, "绿萝") != null);
        assertEquals("¥39.00", MeData.text(row(find(activity, "绿萝")), R.id.tv_price));
        // the content tab: the post and the topic
        Async.until(() -> find(activity, "收藏的多肉") != null && find(activity, "阳台种菜") != null);

        // edit, tick the goods and take them out
        click(activity, R.id.toolbar_right_btn);
        // In edit mode the toolbar button changes to the remove action and each goods row shows
        // its check box.
        assertEquals("取消收藏", MeData.text(activity, R.id.toolbar_right_btn));
        View check = row(find(activity, "绿萝")).findViewById(R.id.iv_check);
        assertEquals(View.VISIBLE, check.getVisibility());
        click(check);
        click(activity, R.id.toolbar_right_btn);
        // Removal is asynchronous; the test waits for both the toast and the row to go.
        Async.until(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()) && find(activity, "绿萝") == null);
        // After removal the button returns to its edit label.
        assertEquals("编辑", MeData.text(activity, R.id.toolbar_right_btn));
        for (Object o : server.store().list("favorites")) {
            assertEquals(false, "1001".equals(((JSONObject) o).getString("subjectId")));
        }
        // Only the goods favorite was removed; the post and the topic remain.
        assertEquals(2, server.store().list("favorites").size());
        assertNull(find(activity, "绿萝"));
    }

    @Test
    public void twoTickedGoodsAreBothUncollected() {
        collect("1001", "SHOP_ITEM");
        collect("1003", "SHOP_ITEM");
        collect("1004", "SHOP_ITEM");
        MeCollectActivity activity = Robolectric.buildActivity(MeCollectActivity.class).setup().get();
        // Three goods are collected; two of them are ticked below and both must be removed in one
        // action.
        Async.until(() -> find(activity, "多肉拼盘") != null && find(activity, "蝴蝶兰") != null);

        click(activity, R.id.toolbar_right_btn);
        click(row(find(activity, "多肉拼盘")).findViewById(R.id.iv_check));
        click(row(find(activity, "蝴蝶兰")).findViewById(R.id.iv_check));
        click(activity, R.id.toolbar_right_btn);
        Async.until(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()) && find(activity, "蝴蝶兰") == null
                && find(activity, "绿萝") != null);
        assertNull(find(activity, "多肉拼盘"));

        // opened again: only 绿萝 is still collected
        MeCollectActivity again = Robolectric.buildActivity(MeCollectActivity.class).setup().get();
        Async.until(() -> find(again, "绿萝") != null);
        assertNull(find(again, "多肉拼盘"));
        assertNull(find(again, "蝴蝶兰"));
    }
}
