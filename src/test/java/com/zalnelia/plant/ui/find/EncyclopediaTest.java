/*
 * Opens `EncyclopediaActivity` from the plain host screen against the seeded store. Its list
 * should show only the posts whose source is "ENCYCLOPAEDIC", three of the five seeded. Tapping
 * one opens `ArticleDetailActivity` with the article's id and the encyclopedia flag set. The
 * second test removes those articles to bring up the empty view, then adds one back. It clicks the
 * empty view to load it.
 */
package com.zalnelia.plant.ui.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.find.encyclopedia.EncyclopediaActivity;
import com.zalnelia.plant.ui.takephoto.articledetail.ArticleDetailActivity;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class EncyclopediaTest {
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

    /**
     * The host's start request is only recorded. Building the activity from that intent carries
     * over whatever extras `startActivity` put on it.
     */
    private Activity open() {
        FindData.HostActivity home = Robolectric.buildActivity(FindData.HostActivity.class).setup().get();
        EncyclopediaActivity.startActivity(home);
        return Robolectric.buildActivity(EncyclopediaActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static RecyclerView list(Activity activity) {
        return ((PullToRefreshRecyclerView) activity.findViewById(R.id.rv_encyclopedia)).getRefreshableView();
    }

    @Test
    public void encyclopediaListsArticlesAndOpensOne() {
        Activity activity = open();
        // The three items are posts "1", "501" and "502", the only ENCYCLOPAEDIC ones.
        Async.until(() -> list(activity).getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, activity.findViewById(R.id.v_empty).getVisibility());

        // In store order, position 1 is post "501" (月季), which the title and id checks below rely
        // on.
        View second = FindData.item(list(activity), 1);
        assertEquals("月季", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
        second.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("501", detail.getStringExtra(ArticleDetailActivity.KEY_ID));
        assertTrue(detail.getBooleanExtra(ArticleDetailActivity.KEY_IS_ENCYCLOPEDIA, false));
    }

    @Test
    public void emptyEncyclopediaShowsTheEmptyViewThatRetries() {
        // `JSONArray` elements are plain objects, hence the cast. With all ENCYCLOPAEDIC posts
        // gone, the first load comes back empty.
        server.store().list("posts").removeIf(p -> "ENCYCLOPAEDIC".equals(((com.alibaba.fastjson.JSONObject) p).getString("source")));
        Activity activity = open();
        Async.until(() -> activity.findViewById(R.id.v_empty).getVisibility() == View.VISIBLE);

        // A minimal article with only an id, a source and a title is enough for it to be listed.
        com.alibaba.fastjson.JSONObject article = new com.alibaba.fastjson.JSONObject();
        article.put("id", "600");
        article.put("source", "ENCYCLOPAEDIC");
        article.put("title", "龟背竹");
        server.store().list("posts").add(article);
        // Clicking the empty view loads the list again; this time the new article "600" is the
        // single item, and the empty view hides.
        activity.findViewById(R.id.v_empty).performClick();
        Async.until(() -> list(activity).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.v_empty).getVisibility());
    }
}
