/*
 * Checks paging of the pull-to-refresh list on the shop's activity screen against a local
 * ApiServer. setUp replaces the shopCollections seed with 25 clones of its first entry, builds the
 * screen, which loads its first page on opening, and keeps both the wrapper and its inner list.
 * Gestures go through drag, which sends the wrapper one down, ten moves and one up and then lays
 * it out again at a fixed 720 by 1200, so the list has bounds to scroll and be pulled in.
 */
package com.zalnelia.plant.widgets.listview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseRecyclerAdapter;
import com.zalnelia.plant.data.category.Banner;
import com.zalnelia.plant.ui.shoppingmall.activitys.ShoppingMallActivitysActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

/** The shop's activity list pages through its PullToRefreshRecyclerView. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshRecyclerViewTest {
    private PullToRefreshRecyclerView pull;
    private RecyclerView list;

    @Before
    public void setUp() {
        ApiServer server = ApiServer.start();
        // Points the app's requests at the local server before the screen is built.
        System.setProperty("api.base.url", server.baseUrl());
        // 25 banners, ids 125 (newest, shown first) down to 101: a first page of 20 and a second of 5
        JSONArray collections = server.store().list("shopCollections");
        JSONObject model = collections.getJSONObject(0);
        collections.clear();
        for (int id = 125; id > 100; id--) {
            // Cloning the first entry keeps every other field, so only id and title differ between
            // banners.
            JSONObject banner = (JSONObject) model.clone();
            banner.put("id", String.valueOf(id));
            banner.put("title", "专题" + id);
            collections.add(banner);
        }

        ShoppingMallActivitysActivity activity =
                Robolectric.buildActivity(ShoppingMallActivitysActivity.class).setup().get();
        pull = (PullToRefreshRecyclerView) activity.findViewById(R.id.pull_refresh_recycler);
        list = pull.getRefreshableView();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    private int count() {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private String id(int position) {
        return ((Banner) ((BaseRecyclerAdapter) list.getAdapter()).getItem(position)).getId();
    }

    /**
     * Robolectric gives views no real size, so the wrapper is measured and laid out exactly to
     * give scrolling and pull detection real bounds.
     */
    private void layout() {
        pull.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        pull.layout(0, 0, 720, 1200);
    }

    /** Lets the rest of an answer (its completion) reach the screen. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drag over the pull view along y. */
    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // Ten evenly spaced moves 16 ms apart: drag(1000, 200) steps 80 px a move, through 920,
        // 840 and on to 200.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10;
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 300, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 300, toY, 0));
        layout();
    }

    @Test
    public void pullUpAddsTheNextPageAndPullDownReloadsTheFirst() {
        // opening the screen refreshes: the first page
        Async.until(() -> count() == 20);
        idle();
        assertEquals("125", id(0));
        assertEquals("106", id(19));

        layout();
        // Scrolling to the last row of page one and dragging upward pulls up at the bottom, which
        // loads ids 105 down to 101.
        list.scrollToPosition(19);
        layout();
        drag(1000, 200);
        Async.until(() -> count() == 25);
        idle();
        assertEquals("105", id(20));
        assertEquals("101", id(24));

        list.scrollToPosition(0);
        layout();
        // Back at the top, dragging down refreshes; the count drops back to 20 because the first
        // page replaces the list instead of being appended.
        drag(200, 1000);
        Async.until(() -> count() == 20);
        assertEquals("125", id(0));
    }
}
