package com.zalnelia.plant.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

        related.performClick();
        Async.until(() -> "龟背竹".equals(title.getText().toString()));
        assertEquals(1 + tagged("1004"), list.getAdapter().getItemCount());
    }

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
        Robolectric.buildActivity(LettersTagsActivity.class, tag("9999")).setup();
        Async.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("标签不存在", ShadowToast.getTextOfLatestToast());
    }
}
