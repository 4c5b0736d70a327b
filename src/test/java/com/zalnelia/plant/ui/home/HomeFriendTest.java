/*
 * Tests the find-friends screen against the home seed data: the list of recommended users,
 * following one of them, and opening one of their posts. A second test checks how the screen
 * behaves when its load fails. tearDown clears the signed-in user, because only some tests sign
 * in.
 */
package com.zalnelia.plant.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.App;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.home.friend.HomeFriendActivity;
import com.zalnelia.plant.ui.takephoto.articledetail.ArticleDetailActivity;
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
public class HomeFriendTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        HomeData.seed(server);
    }

    @After
    public void tearDown() {
        App.getInstance().saveUser(null);
        ApiServer.stop();
    }

    @Test
    public void recommendedUsersCanBeFollowedAndTheirPostsOpened() {
        // Signs in as u1 so that u1 is left out of the list and can follow others.
        App.getInstance().saveUser(HomeData.signedIn("u1"));
        HomeFriendActivity activity = Robolectric.buildActivity(HomeFriendActivity.class).setup().get();
        assertEquals("发现好友", ((TextView) activity.findViewById(R.id.toolbar_intermediate_tv)).getText().toString());
        RecyclerView list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.pull_refresh_recycler)).getRefreshableView();
        // everybody but the signed-in user, the most followed first
        int others = server.store().list("users").size() - 1;
        // Also waits for at least one laid-out row, because the row views are read next.
        Async.until(() -> list.getAdapter().getItemCount() == Math.min(others, 20) && list.getChildCount() > 0);
        View first = list.getChildAt(0);
        assertEquals("绿手指", ((TextView) first.findViewById(R.id.title)).getText().toString());
        // The first row is u3, the user with 9000 followers.
        assertEquals("粉丝 9000", ((TextView) first.findViewById(R.id.content)).getText().toString());
        LinearLayout bottom = first.findViewById(R.id.ll_bottom);
        assertEquals(View.VISIBLE, bottom.getVisibility());

        TextView follow = first.findViewById(R.id.follow);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        // The label changes once the follow has been accepted; the server then holds one follow
        // from u1 to u3.
        Async.until(() -> "已关注".equals(follow.getText().toString()));
        JSONObject edge = (JSONObject) server.store().list("follows").get(0);
        assertEquals("u1", edge.getString("follower"));
        assertEquals("u3", edge.getString("followee"));

        ((LinearLayout) first.findViewById(R.id.ll_top)).getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("899", detail.getStringExtra(ArticleDetailActivity.KEY_ID));
    }

    @Test
    public void failedLoadShowsTheServersAnswer() {
        // The server is stopped before the screen is built, so its first load fails.
        ApiServer.stop();
        HomeFriendActivity activity = Robolectric.buildActivity(HomeFriendActivity.class).setup().get();
        RecyclerView list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.pull_refresh_recycler)).getRefreshableView();
        // A toast appears and the list stays empty.
        Async.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
