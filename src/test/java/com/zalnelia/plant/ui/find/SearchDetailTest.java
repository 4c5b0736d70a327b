/*
 * Tests the search results screen for each search type, with the type and keyword set by
 * SearchDetailActivity.startActivity from a host screen. Results come from the seeded local
 * server, 20 to a page. A pull-down reloads the first page, a pull-up appends the next one, and
 * editing the search box starts a new search. FindData.pass(700) follows each keyword change,
 * before any wait for results.
 */
package com.zalnelia.plant.ui.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseRecyclerAdapter;
import com.zalnelia.plant.ui.find.search.detail.SearchDetailActivity;
import com.zalnelia.plant.ui.takephoto.articledetail.ArticleDetailActivity;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.zalnelia.plant.widgets.mview.SearchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SearchDetailTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        FindData.fixtures(server);
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    /** The "more" link of the find page's search opens this screen with the type and the keyword. */
    private SearchDetailActivity open(String type, String keyword) {
        FindData.HostActivity find = Robolectric.buildActivity(FindData.HostActivity.class).setup().get();
        SearchDetailActivity.startActivity(find, type, keyword);
        Intent intent = shadowOf(find).getNextStartedActivity();
        return Robolectric.buildActivity(SearchDetailActivity.class, intent).setup().get();
    }

    /**
     * The RecyclerView inside the screen's pull-to-refresh list.
     */
    private static RecyclerView list(SearchDetailActivity activity) {
        return ((PullToRefreshRecyclerView) activity.findViewById(R.id.rv_list)).getRefreshableView();
    }

    /**
     * Adds posts with ids 699 down to 675, whose contents are "第1盆多肉" to "第25盆多肉". Together with
     * the one seeded post that also matches "多肉", that makes 26 results, so a second page is
     * needed.
     */
    private void add25Plants() {
        JSONArray posts = server.store().list("posts");
        for (int i = 1; i <= 25; i++) {
            JSONObject post = new JSONObject();
            post.put("id", String.valueOf(700 - i));
            post.put("source", "UPLOAD");
            post.put("content", "第" + i + "盆多肉");
            JSONObject author = new JSONObject();
            author.put("uid", "u102");
            post.put("author", author);
            posts.add(post);
        }
    }

    @Test
    public void typingSearchesLiveByTypeAndPullUpPages() {
        add25Plants();
        SearchDetailActivity activity = open("PLANT", "多肉");
        // The title shows the name of the search type: 植物 for PLANT.
        assertEquals("植物", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        FindData.pass(700);
        // the seeded post and the first 20 of the 25 above
        Async.until(() -> list(activity).getAdapter().getItemCount() == 20);

        FindData.item(list(activity), 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first result is the seeded post with id 3, and tapping it opens that post's detail.
        assertEquals("3", detail.getStringExtra(ArticleDetailActivity.KEY_ID));

        // a pull-down reloads the first page, pulling up then appends the rest
        final List<?> before = ((BaseRecyclerAdapter<?, ?>) list(activity).getAdapter()).getItems();
        ((PullToRefreshRecyclerView) activity.findViewById(R.id.rv_list)).setRefreshing();
        Async.until(() -> ((BaseRecyclerAdapter<?, ?>) list(activity).getAdapter()).getItems() != before);
        FindData.pass(10);
        assertEquals(20, list(activity).getAdapter().getItemCount());
        FindData.pullUp(activity.findViewById(R.id.rv_list));
        // The pull-up adds the last 6 of the 26 matches to the 20 already shown.
        Async.until(() -> list(activity).getAdapter().getItemCount() == 26);

        // typing another keyword searches again
        ((SearchView) activity.findViewById(R.id.search_view)).getEtContent().setText("第25盆");
        FindData.pass(700);
        // Only "第25盆多肉" contains the new keyword.
        Async.until(() -> list(activity).getAdapter().getItemCount() == 1);
    }

    @Test
    public void pullUpAfterTheFirstSearchAppendsTheNextPage() {
        add25Plants();
        SearchDetailActivity activity = open("PLANT", "多肉");
        FindData.pass(700);
        Async.until(() -> list(activity).getAdapter().getItemCount() == 20);

        // A pull-up straight after the first search, without a pull-down first, also adds the
        // second page.
        FindData.pullUp(activity.findViewById(R.id.rv_list));
        Async.until(() -> list(activity).getAdapter().getItemCount() == 26);
    }

    @Test
    public void usersAreSearchedByNickname() {
        SearchDetailActivity activity = open("PERSON", "手指");
        // PERSON searches users, and the title reads 用户.
        assertEquals("用户", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        FindData.pass(700);
        Async.until(() -> list(activity).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.v_empty).getVisibility());
    }

    @Test
    public void searchWithNoMatchShowsTheEmptyView() {
        // Adds tag 1999 to the store so that the TAG search has exactly one match.
        JSONObject tag = new JSONObject();
        tag.put("id", "1999");
        tag.put("name", "虎尾兰");
        server.store().list("tags").add(tag);
        SearchDetailActivity activity = open("TAG", "虎尾兰");
        FindData.pass(700);
        Async.until(() -> list(activity).getAdapter().getItemCount() == 1);

        ((SearchView) activity.findViewById(R.id.search_view)).getEtContent().setText("不存在的标签");
        FindData.pass(700);
        Async.until(() -> list(activity).getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v_empty).getVisibility());
        // isShown also requires every ancestor to be visible, so the empty view is really on
        // screen and not only flagged VISIBLE.
        assertTrue(activity.findViewById(R.id.v_empty).isShown());
    }

    @Test
    public void aRefusedSearchDoesNotStopTheSearchesTypedAfterIt() {
        SearchDetailActivity activity = open("PLANT", "仙人球");
        View empty = activity.findViewById(R.id.v_empty);
        FindData.pass(700);
        Async.until(() -> empty.getVisibility() == View.VISIBLE);
        EditText box = ((SearchView) activity.findViewById(R.id.search_view)).getEtContent();
        box.setText("");
        FindData.pass(700);
        // Checked without a wait: an empty box hides the empty view.
        assertEquals(View.GONE, empty.getVisibility());

        // spaces only: the server refuses the search, and the list is left empty
        box.setText("  ");
        FindData.pass(700);
        Async.until(() -> empty.getVisibility() == View.VISIBLE);

        // both seeded photo posts say "台上"
        box.setText("台上");
        FindData.pass(700);
        Async.until(() -> list(activity).getAdapter().getItemCount() == 2);
        // The latest toast is still the one from the refused spaces-only search, so the later
        // search that found results raised no new toast.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }
}
