/*
 * Adds a category with one post filed under it to the post fixtures' server, then opens
 * ClassifyListActivity the way a server banner would, through ActionManager. openFromBanner checks
 * that the banner's action path and "id=" value become the started intent's class and id extra,
 * and builds the screen from that intent. One test checks the header texts and that the list holds
 * only post 3; the other checks that an unknown id shows the server's error message as a toast.
 */
package com.zalnelia.plant.ui.other.classifylist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.App;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.manager.ActionManager;
import com.zalnelia.plant.data.category.Action;
import com.zalnelia.plant.data.category.Banner;
import com.zalnelia.plant.ui.home.HomeAttentionAdapter;
import com.zalnelia.plant.ui.takephoto.articledetail.PostFixtures;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** Posts of one category, reached from a server banner through ActionManager. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyListActivityTest {
    private ApiServer server;
    private Activity host;

    @Before
    public void setUp() {
        // The post fixtures provide the server and its posts, and this test adds the category and
        // the filing on top of them.
        server = PostFixtures.start();
        JSONObject category = new JSONObject();
        category.put("id", "9201");
        category.put("type", "TOPIC");
        category.put("title", "晒晒我的多肉");
        category.put("subTitle", "多肉爱好者的聚集地");
        category.put("description", "拍下你的多肉，分享养护心得");
        // The category is added to the store before any screen asks for it.
        server.store().list("categories").add(category);
        // post 3 is filed under it
        JSONObject filed = new JSONObject();
        filed.put("id", "9201");
        // Post 3's categories array gets an entry with the category's id.
        PostFixtures.post(server, "3").getJSONArray("categories").add(filed);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // ActionManager starts activities from App's current activity, which is why the started
        // intent is read from host.
        App.getInstance().setCurrentActivity(host);
    }

    @After
    public void tearDown() {
        PostFixtures.stop();
    }

    private Activity openFromBanner(String id) {
        Action action = new Action();
        action.setActionPath(ClassifyListActivity.class.getName());
        // The action value is written as id=<id>, and the assertions below check that it arrives
        // as the string extra "id".
        action.setActionValue("id=" + id);
        Banner banner = new Banner();
        banner.setAndroid(action);
        ActionManager.startAction(banner);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ClassifyListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("id"));
        return Robolectric.buildActivity(ClassifyListActivity.class, next).setup().get();
    }

    @Test
    public void showsTheCategoryAndItsPosts() {
        Activity activity = openFromBanner("9201");

        TextView title = (TextView) activity.findViewById(R.id.title);
        // The header is filled only after the category is loaded, so the title is polled for.
        Async.until(() -> "晒晒我的多肉".equals(title.getText().toString()));
        assertEquals("多肉爱好者的聚集地", ((TextView) activity.findViewById(R.id.subtitle)).getText().toString());
        // The screen's list sits inside a pull-to-refresh wrapper, and getRefreshableView returns
        // the inner RecyclerView.
        RecyclerView list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.pr_classify_recycler)).getRefreshableView();
        Async.until(() -> list.getAdapter().getItemCount() == 1);
        // Only post 3 is filed under 9201, so the list holds exactly one item, with id 3.
        assertEquals("3", ((HomeAttentionAdapter) list.getAdapter()).getItems().get(0).getId());
    }

    @Test
    public void unknownCategoryShowsTheServersMessage() {
        // There is no category 999 in the store.
        openFromBanner("999");
        Async.until(() -> "分类不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
