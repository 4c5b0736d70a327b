/*
 * Tests LettersTagsActivity, started with a tag id in its CLASSIFY_ID extra, against the seeded
 * ApiServer. The tests check the title, a list of one header plus the posts under the tag, the
 * related-tag strip (ll_value inside hs_container), switching to a tag by tapping it, the strip
 * scrolling back to its start, and the server's message for an unknown tag. Expected counts come
 * from tagged(), which reads the store, so they follow the seed and any edits a test makes.
 */
package com.zalnelia.plant.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.home.letters.tags.LettersTagsActivity;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LettersTagsTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        HomeData.seed(server);
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    /**
     * The intent carries only the tag id; Robolectric.buildActivity supplies the component.
     */
    private static Intent tag(String id) {
        Intent intent = new Intent();
        intent.putExtra(LettersTagsActivity.CLASSIFY_ID, id);
        return intent;
    }

    @Test
    public void tagShowsItsPostsAndRelatedTagsAndSwitchesToOne() {
        LettersTagsActivity activity = Robolectric.buildActivity(LettersTagsActivity.class, tag("1005")).setup().get();
        RecyclerView list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.recycler_find_letters_tags)).getRefreshableView();
        TextView title = activity.findViewById(R.id.title);
        // The title shows the tag name only after the tag has loaded, so this wait orders all the
        // checks that follow.
        Async.until(() -> "月季".equals(title.getText().toString()));
        // the header and the posts filed under 月季
        assertEquals(1 + tagged("1005"), list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.v_empty).getVisibility());

        // its related tags: 月季 itself, then the other tags of its posts
        JSONObject post = server.store().find("posts", "699");
        JSONObject other = new JSONObject();
        other.put("id", "1004");
        other.put("name", "龟背竹");
        post.getJSONArray("tags").add(other);
        ((PullToRefreshRecyclerView) activity.findViewById(R.id.recycler_find_letters_tags)).setRefreshing();
        ViewGroup tags = (ViewGroup) activity.findViewById(R.id.ll_value);
        Async.until(() -> tags.getChildCount() == 2);
        TextView related = tags.getChildAt(1).findViewById(R.id.tv_title);
        assertEquals("龟背竹", related.getText().toString());

        // Tapping a related tag reloads this same activity for that tag, so the title and the list
        // count both switch to 1004.
        related.performClick();
        Async.until(() -> "龟背竹".equals(title.getText().toString()));
        assertEquals(1 + tagged("1004"), list.getAdapter().getItemCount());
    }

    @Test
    public void aTagPickedFromAScrolledStripIsScrolledToItsStart() {
        JSONArray postTags = server.store().find("posts", "699").getJSONArray("tags");
        // Eight tags with ids "300" to "307" and long names go into the tags list and onto post
        // 699. With 1005 itself, the strip holds nine entries, wide enough to scroll; the name
        // ending in 7 belongs to the last entry, child 8.
        for (int i = 0; i < 8; i++) {
            JSONObject tag = new JSONObject();
            tag.put("id", "30" + i);
            tag.put("name", "一个很长的标签名字" + i);
            server.store().list("tags").add(tag);
            postTags.add(tag);
        }
        LettersTagsActivity activity = Robolectric.buildActivity(LettersTagsActivity.class, tag("1005")).setup().get();
        ViewGroup tags = (ViewGroup) activity.findViewById(R.id.ll_value);
        HorizontalScrollView strip = activity.findViewById(R.id.hs_container);
        Async.until(() -> tags.getChildCount() == 9);
        // Two seconds of looper time let delayed posts such as layout passes run before the strip
        // is measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // scrolled to its end, the last tag is picked: it then leads the strip, which comes back to show it
        strip.scrollTo(tags.getWidth(), 0);
        assertTrue(strip.getScrollX() > 0);
        tags.getChildAt(8).findViewById(R.id.tv_title).performClick();
        TextView title = activity.findViewById(R.id.title);
        Async.until(() -> "一个很长的标签名字7".equals(title.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the strip's next frame runs its smooth scroll (no frames are drawn here)
        strip.computeScroll();
        assertEquals("一个很长的标签名字7", ((TextView) tags.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(0, strip.getScrollX());
    }

    /**
     * Counts tag entries across all posts in the store, the same way postsOf counts categories.
     */
    private int tagged(String tag) {
        int n = 0;
        for (Object o : server.store().list("posts")) {
            for (Object t : ((JSONObject) o).getJSONArray("tags")) {
                if (tag.equals(((JSONObject) t).getString("id"))) n++;
            }
        }
        return n;
    }

    @Test
    public void unknownTagShowsTheServersMessage() {
        // Id 9999 is absent from the seeded tags. The latest toast stays null until one is shown,
        // so the wait ends at the first toast.
        Robolectric.buildActivity(LettersTagsActivity.class, tag("9999")).setup();
        Async.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("标签不存在", ShadowToast.getTextOfLatestToast());
    }
}
