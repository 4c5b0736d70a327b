/*
 * Runs `FindFragment` inside the real `MainActivity` with its find tab selected, against a server
 * seeded by `FindData.fixtures`. The tests cover three areas: the plaza list's header sections
 * (talents, hot topics, hot tags), the plaza's paging on pull-down and on reaching the end, and
 * the search box. The search box waits before querying. `setUp` finds the tab by its label text
 * and idles the looper so the fragment is added. `tearDown` waits for UpdateManager's static
 * `checking` flag to clear before stopping the server.
 */
package com.zalnelia.plant.ui.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.manager.update.UpdateManager;
import com.zalnelia.plant.ui.main.MainActivity;
import com.zalnelia.plant.ui.find.more.MoreActivity;
import com.zalnelia.plant.ui.find.search.SearchContentView;
import com.zalnelia.plant.ui.find.topic.TopicListActivity;
import com.zalnelia.plant.ui.takephoto.articledetail.ArticleDetailActivity;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.zalnelia.plant.widgets.listview.PullToReshHorizontalRecycleView;
import com.zalnelia.plant.widgets.mview.SearchView;

import com.bin.tabbarview.TabBarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {
    private ApiServer server;
    private MainActivity host;
    private FindFragment fragment;

    @Before
    public void setUp() {
        server = ApiServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        FindData.fixtures(server);
        // the program's main screen, on its find tab
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each tab is expected to be a `ViewGroup` whose child 1 is the label `TextView`; the one
        // reading "发现" is clicked.
        TabBarView tabs = (TabBarView) host.findViewById(R.id.view_tabbar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            if (tab instanceof ViewGroup && "发现".equals(((TextView) ((ViewGroup) tab).getChildAt(1)).getText().toString())) {
                tab.performClick();
            }
        }
        // Runs the pending fragment transaction so the find fragment, under tag "1", can be looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (FindFragment) host.getSupportFragmentManager().findFragmentByTag("1");
        assertTrue(fragment.isVisible());
    }

    @After
    public void tearDown() throws Exception {
        // the main screen's update check keeps a static "running" flag until its reply: let it finish
        Field checking = UpdateManager.class.getDeclaredField("checking");
        checking.setAccessible(true);
        Async.until(() -> {
            try {
                return !checking.getBoolean(null);
            } catch (IllegalAccessException e) {
                // The lambda cannot throw the checked exception, so it is rethrown as a failure.
                throw new AssertionError(e);
            }
        });
        ApiServer.stop();
    }

    private RecyclerView plaza() {
        // The plaza is the inner list of the fragment's `pullRefresh` view.
        return fragment.pullRefresh.getRefreshableView();
    }

    /** A section of the header, the first row of the plaza list. */
    private View section(int layout) {
        // The header is adapter position 0 of the plaza, and each section is found inside it by
        // its layout id.
        return FindData.item(plaza(), 0).findViewById(layout);
    }

    private RecyclerView sectionList(int layout) {
        // Topic and tag sections each hold a horizontal pull list, whose inner `RecyclerView` has
        // one tile per entry.
        return (RecyclerView) ((PullToReshHorizontalRecycleView) section(layout).findViewById(R.id.ll_content)).getRefreshableView();
    }

    @Test
    public void discoverPageShowsTopicsTalentsHotTagsAndThePlaza() {
        // The talents container is looked up once. The wait below then expects 3 plaza rows
        // (header plus 2 photo posts), 3 talent rows, and 4 tiles each for topics and tags.
        final LinearLayout talents = (LinearLayout) section(R.id.plant_talent_layout).findViewById(R.id.ll_content);
        // header + the two users' posts (the encyclopedia articles are not in the plaza)
        Async.until(() -> plaza().getAdapter().getItemCount() == 3 && talents.getChildCount() == 3
                && sectionList(R.id.plant_topic_layout).getAdapter().getItemCount() == 4
                && sectionList(R.id.plant_tag_layout).getAdapter().getItemCount() == 4);

        // The first talent shown is u101, "绿手指".
        assertEquals("绿手指", ((TextView) talents.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // Position 1 is the first post after the header, post "3".
        FindData.item(plaza(), 1).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra(ArticleDetailActivity.KEY_ID));

        // a hot topic opens its topic page; the last tile opens all topics and activities
        FindData.item(sectionList(R.id.plant_topic_layout), 0).performClick();
        Intent topic = shadowOf(host).getNextStartedActivity();
        assertEquals(TopicListActivity.class.getName(), topic.getComponent().getClassName());
        // Topic "201" is the category of post "3".
        assertEquals("201", topic.getStringExtra(TopicListActivity.CLASSIFY_ID));
        // Tile 3, the last of the four, opens the page of all topics and activities.
        FindData.item(sectionList(R.id.plant_topic_layout), 3).performClick();
        assertEquals(MoreActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** Brings the plaza's last row into view and scrolls it a little, as a user reaching the end. */
    private void scrollToEnd() {
        // Jump to the last row and idle so it is laid out. The one-pixel smooth scroll then gives
        // the list a scroll event at its end.
        plaza().scrollToPosition(plaza().getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        plaza().smoothScrollBy(0, 1);
    }

    @Test
    public void scrollingToTheEndAddsEachPostOnce() {
        Async.until(() -> plaza().getAdapter().getItemCount() == 3);
        JSONArray posts = server.store().list("posts");
        // The 2 seeded photo posts plus 28 copies of post "3", with ids "700" to "727", make 30
        // plaza posts. The 3 encyclopedia articles do not count.
        for (int i = 0; i < 28; i++) {
            JSONObject post = (JSONObject) posts.getJSONObject(0).clone();
            post.put("id", String.valueOf(700 + i));
            posts.add(post);
        }
        // pulled down: the first 20 of the 30 posts
        fragment.pullRefresh.setRefreshing();
        // 21 rows: the header plus the first page of 20.
        Async.until(() -> plaza().getAdapter().getItemCount() == 21);
        // at the end: the other 10, then an empty page ends the feed
        scrollToEnd();
        // `>=` lets the wait end even if rows were added twice, so the exact check further down
        // can catch duplicates.
        Async.until(() -> plaza().getAdapter().getItemCount() >= 31);
        scrollToEnd();
        // A further scroll fetches an empty page, after which the list stops offering a next page.
        Async.until(() -> !fragment.pullRefresh.isPrepareLastItemVisible());
        // 1 header plus 30 posts, each added once.
        assertEquals(31, plaza().getAdapter().getItemCount());
    }

    @Test
    public void typingSearchesTagsUsersAndPlants() {
        // "虎尾兰" is set up to match once in each area: tag "1999", user u103's nickname, and post
        // "2"'s rewritten content.
        JSONObject tag = new JSONObject();
        tag.put("id", "1999");
        tag.put("name", "虎尾兰");
        server.store().list("tags").add(tag);
        FindData.user(server, "u103", "虎尾兰爱好者");
        server.store().find("posts", "2").put("content", "阳台上的虎尾兰开花了");
        SearchView searchView = fragment.searchView;
        SearchContentView content = fragment.searchContent;
        searchView.getEtContent().setText("虎尾兰");
        // 700 ms is past the box's 600 ms wait, so the search is sent.
        FindData.pass(700);
        Async.until(() -> content.getVisibility() == View.VISIBLE);

        // The tag, user and plant areas each show one match, and the empty view stays hidden.
        assertEquals(1, ((ViewGroup) content.findViewById(R.id.label_content)).getChildCount());
        assertEquals(1, ((RecyclerView) content.findViewById(R.id.user_content)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) content.findViewById(R.id.plant_content)).getAdapter().getItemCount());
        assertEquals(View.GONE, fragment.vEmpty.getVisibility());

        // clearing the box brings the plaza back
        searchView.getEtContent().setText("");
        // No async wait is needed here; once the clock passes, clearing the box hides the results
        // at once.
        FindData.pass(700);
        assertEquals(View.GONE, content.getVisibility());
    }

    @Test
    public void searchWithNoMatchShowsTheEmptyView() {
        // The query matches no tag, user or post, so the empty view appears and the search results
        // stay hidden and empty.
        fragment.searchView.getEtContent().setText("仙人球花");
        FindData.pass(700);
        Async.until(() -> fragment.vEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.searchContent.getVisibility());
        assertTrue(fragment.searchContent.isEmpty());
    }
}
