/*
 * Drives the home tab of MainActivity under Robolectric, against a local ApiServer whose store
 * HomeData seeds before each test. A test may first edit the store. It then builds the main
 * activity through showHome and checks the HomeFragment's views: the tag pager, the shortcut row,
 * the banner and the empty view. Data from the server comes back asynchronously, so every check on
 * loaded data waits first with Async.until on the condition it needs. setUp publishes the server's
 * base URL as the api.base.url system property before any activity is built.
 */
package com.zalnelia.plant.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.main.MainActivity;
import com.zalnelia.plant.ui.home.letters.LettersActivity;
import com.zalnelia.plant.ui.home.letters.tags.LettersTagsActivity;
import com.zalnelia.plant.ui.home.tags.HomeTagFragment;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private ApiServer server;
    private MainActivity host;

    @Before
    public void setUp() {
        // The server has to be running before its URL is read and before HomeData writes the seed
        // into its store.
        server = ApiServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        HomeData.seed(server);
    }

    @After
    public void tearDown() {
        // Static stop, paired with the static ApiServer.start in setUp.
        ApiServer.stop();
    }

    /**
     * setup() takes the activity through create, start and resume. The looper idle then runs
     * posted main-thread work, so the home fragment is attached before it is looked up. If no
     * fragment carries tag "0", this returns null and the caller fails on its first use.
     */
    private HomeFragment showHome() {
        // the program's main screen opens on its home tab
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (HomeFragment) host.getSupportFragmentManager().findFragmentByTag("0");
    }

    /**
     * The result type is inferred from the assignment at the call site. A missing id fails here
     * with an assertion instead of a later NullPointerException. A view of the wrong type fails
     * with ClassCastException where the result is assigned.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        assertNotNull(view);
        return view;
    }

    @Test
    public void homeShowsBannersShortcutsAndOnePagePerTag() {
        HomeFragment home = showHome();
        View root = home.getRootView();
        ViewPager pages = find(root, R.id.viewpager);
        // The pager has no adapter until the tag list has loaded, so every page check waits for
        // it.
        Async.until(() -> pages.getAdapter() != null);

        // Three pages are expected from the seeded tags; the titles at positions 0 and 2 are
        // checked as they stand.
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals("推荐", pages.getAdapter().getPageTitle(0));
        assertEquals("多肉", pages.getAdapter().getPageTitle(2));
        assertEquals("首页", ((TextView) find(root, R.id.toolbar_intermediate_tv)).getText().toString());

        ViewGroup shortcuts = find(root, R.id.v_tabsort);
        // The shortcut row comes from the page itself, so its four entries are there once the root
        // view exists.
        assertEquals(4, shortcuts.getChildCount());
        assertEquals("植物信笺", ((TextView) shortcuts.getChildAt(2).findViewById(R.id.title)).getText().toString());
        shortcuts.getChildAt(2).performClick();
        // getNextStartedActivity removes the intent it returns, so later calls in this test see
        // only newer starts.
        Intent letters = shadowOf(host).getNextStartedActivity();
        assertEquals(LettersActivity.class.getName(), letters.getComponent().getClassName());
        assertEquals("letters", letters.getStringExtra(LettersActivity.CLASSIFY_ID));

        // every banner page opens what its banner names
        ConvenientBanner banner = find(root, R.id.v_banner);
        // ConvenientBanner holds its ViewPager as child 0. The loop below clicks only the page
        // views that currently exist as children.
        ViewPager bannerPages = (ViewPager) banner.getChildAt(0);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < bannerPages.getChildCount(); i++) {
            bannerPages.getChildAt(i).performClick();
            Intent next = shadowOf(host).getNextStartedActivity();
            // Each entry is "class id", with the id read from the "classify.id" extra. Because
            // contains is used below, page order and any extra pages do not matter, and the list
            // is printed on failure.
            opened.add(next.getComponent().getClassName() + " " + next.getStringExtra("classify.id"));
        }
        assertTrue(opened.toString(), opened.contains(LettersTagsActivity.class.getName() + " 1001"));
        assertTrue(opened.toString(), opened.contains(LettersActivity.class.getName() + " letters"));
    }

    @Test
    public void tagPageShowsItsPostsAndLoadsMoreAtTheEnd() {
        HomeFragment home = showHome();
        ViewPager pages = find(home.getRootView(), R.id.viewpager);
        Async.until(() -> pages.getAdapter() != null);
        // instantiateItem returns the adapter's fragment for page 0, the first tag page.
        HomeTagFragment first = (HomeTagFragment) pages.getAdapter().instantiateItem(pages, 0);
        // The count is taken from the seeded store, not hard-coded. It must exceed 20 so the first
        // load of 20 rows cannot already hold every post and the load-more path is exercised.
        int total = postsOf("2001");
        assertTrue(total > 20);
        Async.until(() -> first.getRootView() != null && list(first).getAdapter().getItemCount() == 20);
        RecyclerView list = list(first);
        assertEquals(View.GONE, find(first.getRootView(), R.id.v_empty).getVisibility());

        // the last row comes into view: the next page is appended
        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        list.smoothScrollBy(0, 1);
        // Passes once the appended rows bring the list to every post filed under category 2001.
        Async.until(() -> list.getAdapter().getItemCount() == total);
    }

    @Test
    public void emptyTagPageShowsTheEmptyView() {
        // A category with id 2009 and no posts. The same object is added to the home record's tags
        // and to the categories list, so it becomes the fourth page.
        JSONObject empty = new JSONObject();
        empty.put("id", "2009");
        empty.put("title", "空");
        ((JSONObject) server.store().get("home.APP")).getJSONArray("tags").add(empty);
        server.store().list("categories").add(empty);
        HomeFragment home = showHome();
        ViewPager pages = find(home.getRootView(), R.id.viewpager);
        Async.until(() -> pages.getAdapter() != null);
        // Index 3 is the page for the tag added above.
        HomeTagFragment fresh = (HomeTagFragment) pages.getAdapter().instantiateItem(pages, 3);
        // finishUpdate commits the fragment transaction that instantiateItem opened; the idle that
        // follows lets the fragment create its view.
        pages.getAdapter().finishUpdate(pages);
        shadowOf(Looper.getMainLooper()).idle();
        Async.until(() -> fresh.getRootView() != null
                && find(fresh.getRootView(), R.id.v_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, list(fresh).getAdapter().getItemCount());
    }

    @Test
    public void failedLoadShowsTheErrorAndATapOnTheEmptyViewRetries() {
        // The home record is kept so it can be put back later. With the key set to null, the first
        // load is expected to fail with a toast and leave the pager without an adapter.
        Object app = server.store().get("home.APP");
        server.store().put("home.APP", null);
        HomeFragment home = showHome();
        View empty = find(home.getRootView(), R.id.v_empty);
        Async.until(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("分类不存在：APP", ShadowToast.getTextOfLatestToast());
        ViewPager pages = find(home.getRootView(), R.id.viewpager);
        assertNull(pages.getAdapter());

        // After the record is restored, a tap on the empty view must hide it at once and load the
        // home data again.
        server.store().put("home.APP", app);
        empty.performClick();
        assertEquals(View.GONE, empty.getVisibility());
        Async.until(() -> pages.getAdapter() != null);
        assertEquals(3, pages.getAdapter().getCount());
    }

    /**
     * Counts category entries, not distinct posts, so a post that lists the same id twice counts
     * twice. A post without a categories array throws NullPointerException.
     */
    private int postsOf(String category) {
        int n = 0;
        for (Object o : server.store().list("posts")) {
            for (Object c : ((JSONObject) o).getJSONArray("categories")) {
                if (category.equals(((JSONObject) c).getString("id"))) n++;
            }
        }
        return n;
    }

    private static RecyclerView list(HomeTagFragment page) {
        // The tag page's pull-to-refresh view is found under an id equal to the fragment's
        // hashCode. getRefreshableView gives the RecyclerView inside it.
        PullToRefreshRecyclerView pull = page.getRootView().findViewById(page.hashCode());
        return pull.getRefreshableView();
    }

    @Test
    public void aCategoryWithoutTagsStillShowsTheHomeScreen() {
        ((JSONObject) server.store().get("home.APP")).getJSONArray("tags").clear();
        HomeFragment home = showHome();
        View root = home.getRootView();
        ViewPager pages = find(root, R.id.viewpager);
        Async.until(() -> pages.getAdapter() != null);
        assertEquals(0, pages.getAdapter().getCount());
        ViewGroup shortcuts = find(root, R.id.v_tabsort);
        assertEquals(4, shortcuts.getChildCount());
        assertEquals("植物信笺", ((TextView) shortcuts.getChildAt(2).findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, find(root, R.id.v_empty).getVisibility());
    }
}
