/*
 * Exercises the shop's browsing screens with no signed-in user: promotion banners, the cart entry,
 * the category grid and its tabs, and a list of goods named by id. Each test builds an activity
 * and waits with Async.until for the server's data to render. Where rows are reached by index, it
 * lays the list out first; it then taps and checks the Intent started next. Across the tests the
 * ids map to titles as 1001 绿萝, 1003 多肉拼盘 and 1004 蝴蝶兰, and the assertions rely on that mapping.
 */
package com.zalnelia.plant.ui.shoppingmall;

import static com.zalnelia.plant.ui.shoppingmall.ShopData.click;
import static com.zalnelia.plant.ui.shoppingmall.ShopData.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.shoppingmall.activitys.ShoppingMallActivitysActivity;
import com.zalnelia.plant.ui.shoppingmall.cart.ShoppingMallCartActivity;
import com.zalnelia.plant.ui.shoppingmall.classify.ShoppingMallClassifyActivity;
import com.zalnelia.plant.ui.shoppingmall.classify.ShoppingMallClassifyListActivity;
import com.zalnelia.plant.ui.shoppingmall.classify.ShoppingMallSingleClassifyListActivity;
import com.zalnelia.plant.ui.shoppingmall.commodity.ShoppingMallCommodityDetailsActivity;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ShopBrowseTest {

    @Before
    public void setUp() {
        // Only the server is needed; these screens are opened without signing in.
        ShopData.startServer();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    /**
     * Checks that the screen started last is the commodity details screen and that its "id" extra
     * names the given good.
     */
    private static void assertOpensCommodity(Activity activity, String id) {
        Intent intent = ShopData.nextStarted(activity);
        assertEquals(ShoppingMallCommodityDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("id"));
    }

    @Test
    public void shopActivitiesOpenWhatTheirBannersName() {
        ShoppingMallActivitysActivity activity = Robolectric.buildActivity(ShoppingMallActivitysActivity.class).setup().get();
        // The pull-to-refresh widget wraps the RecyclerView; getRefreshableView returns the inner
        // list.
        RecyclerView list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.pull_refresh_recycler)).getRefreshableView();
        // The adapter may still be null when the wait starts, so it is checked before its count of
        // two is read.
        Async.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // getChildAt(0) below needs attached rows, which only a layout pass produces.
        ShopData.layout(list);

        // the first banner names the details screen of good 1003 (ActionManager)
        click(list.getChildAt(0).findViewById(R.id.v_icon));
        assertOpensCommodity(activity, "1003");
    }

    @Test
    public void theCartOpensFromTheActivitiesToolbar() {
        ShoppingMallActivitysActivity activity = Robolectric.buildActivity(ShoppingMallActivitysActivity.class).setup().get();
        View cart = activity.findViewById(R.id.toolbar).findViewById(R.id.iv_right);
        assertEquals(View.VISIBLE, cart.getVisibility());
        click(cart);
        assertEquals(ShoppingMallCartActivity.class.getName(), ShopData.nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void aRecycledGoodsRowDropsTheDiscountOfTheGoodBefore() {
        // The ids extra is a comma-separated list of good ids; here 1003 shows a discount and 1004
        // does not.
        Intent intent = new Intent().putExtra("title", "绿植专场").putExtra("ids", "1003,1004");
        ShoppingMallSingleClassifyListActivity activity =
                Robolectric.buildActivity(ShoppingMallSingleClassifyListActivity.class, intent).setup().get();
        View content = activity.findViewById(R.id.contentFrame);
        Async.until(() -> ShopData.find(content, "蝴蝶兰") != null);
        // A title's parent is taken as the whole goods row, so the row's other fields can be read
        // from it.
        View discounted = (View) ShopData.find(content, "多肉拼盘").getParent();
        assertEquals("限时特惠", text(discounted, R.id.tv_action_name));
        assertEquals("¥88.00", text(discounted, R.id.tv_origin_price));

        // the row of 多肉拼盘 is reused for 蝴蝶兰, which has no discount
        RecyclerView list = (RecyclerView) discounted.getParent();
        int plain = list.getChildAdapterPosition((View) ShopData.find(content, "蝴蝶兰").getParent());
        // Binding one holder to another position is how the adapter sees a recycled row. The
        // checks below pass only if binding clears the label and origin price left from the
        // discounted good instead of keeping them.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(discounted), plain);
        assertEquals("蝴蝶兰", text(discounted, R.id.tv_title_main));
        assertEquals(View.GONE, discounted.findViewById(R.id.tv_action_name).getVisibility());
        assertEquals("", text(discounted, R.id.tv_origin_price));
    }

    @Test
    public void categoriesThenTheGoodsOfOne() {
        // reached from a banner, with its title as an extra
        Intent intent = new Intent().putExtra("key.title", "全部分类");
        // This screen reads its title from the key.title extra, unlike the goods list, which reads
        // title.
        ShoppingMallClassifyActivity grid = Robolectric.buildActivity(ShoppingMallClassifyActivity.class, intent).setup().get();
        assertEquals("全部分类", text(grid, R.id.toolbar_intermediate_tv));
        RecyclerView categories = (RecyclerView) grid.findViewById(R.id.id_recyclerview);
        // Three categories are expected; the layout after the wait attaches rows so index 1 can be
        // read and tapped.
        Async.until(() -> categories.getAdapter().getItemCount() == 3);
        ShopData.layout(categories);
        assertEquals("多肉", text(categories.getChildAt(1), R.id.tv_name));

        click(categories.getChildAt(1));
        Intent listIntent = ShopData.nextStarted(grid);
        assertEquals(ShoppingMallClassifyListActivity.class.getName(), listIntent.getComponent().getClassName());

        ShoppingMallClassifyListActivity tabs = Robolectric.buildActivity(ShoppingMallClassifyListActivity.class, listIntent).setup().get();
        ViewPager pager = (ViewPager) tabs.findViewById(R.id.viewpager);
        Async.until(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        // The tab list opens on the page of the tapped category: position 1 in the grid becomes
        // page 1, titled 多肉.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("多肉", pager.getAdapter().getPageTitle(1));

        // The pager having an adapter does not mean its pages hold goods yet, so the wait repeats
        // for the 多肉拼盘 row.
        Async.until(() -> ShopData.find(pager, "多肉拼盘") != null);
        View page = (View) ShopData.find(pager, "多肉拼盘").getParent();
        assertEquals("¥68.00", text(page, R.id.tv_price));
        click(page);
        assertOpensCommodity(tabs, "1003");
    }

    @Test
    public void aListOfChosenGoods() {
        // as a banner opens it: a title and the ids of the goods
        Intent intent = new Intent().putExtra("title", "绿植专场").putExtra("ids", "1001,1004");
        ShoppingMallSingleClassifyListActivity activity =
                Robolectric.buildActivity(ShoppingMallSingleClassifyListActivity.class, intent).setup().get();
        assertEquals("绿植专场", text(activity, R.id.toolbar_intermediate_tv));
        View content = activity.findViewById(R.id.contentFrame);
        Async.until(() -> ShopData.find(content, "蝴蝶兰") != null);
        assertNotNull(ShopData.find(content, "绿萝"));
        // Only the listed ids are shown: 1001 and 1004 give 绿萝 and 蝴蝶兰, while 1003's 多肉拼盘 stays
        // out.
        assertNull(ShopData.find(content, "多肉拼盘"));
    }
}
