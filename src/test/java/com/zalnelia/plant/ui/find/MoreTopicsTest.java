/*
 * Exercises the "more" screen and a topic's page against a local API server that each test starts
 * and seeds through FindData.fixtures. On the "more" screen, the topics list and the activities
 * list sit in separate pager pages, and the tests read them through page(). Topic tests open
 * TopicListActivity through openTopic(), which waits for the head web view and the toolbar before
 * it returns. Actions on that screen are checked by what lands in the server's store lists, such
 * as comments, favorites and reports, and by the intents the screen starts.
 */
package com.zalnelia.plant.ui.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.App;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.ui.find.more.MoreActivity;
import com.zalnelia.plant.ui.find.topic.TopicListActivity;
import com.zalnelia.plant.ui.login.LoginActivity;
import com.zalnelia.plant.ui.takephoto.articledetail.PostFixtures;
import com.zalnelia.plant.ui.takephoto.publish.PublishActivity;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.zhihu.matisse.Matisse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MoreTopicsTest {
    /**
     * Started anew in each setUp; the tests read its store to see what the app sent.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        // Set before any activity is built, so code that reads this property while starting up
        // sees this test's server.
        System.setProperty("api.base.url", server.baseUrl());
        FindData.fixtures(server);
    }

    @After
    public void tearDown() {
        // Clears the signed-in user, so the next test starts logged out;
        // collectingWhileLoggedOutOpensLogin relies on this.
        App.getInstance().saveUser(null);
        ApiServer.stop();
    }

    /**
     * Moves the pager to index, then takes the view of the child fragment at that index under the
     * activity's first support fragment. This assumes the child fragment list is in pager order,
     * with 0 for topics and 1 for activities, and that both fragments already exist.
     */
    private static RecyclerView page(Activity activity, int index) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        View page = ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(index).getView();
        return ((PullToRefreshRecyclerView) page.findViewById(R.id.pull_refresh_recycler)).getRefreshableView();
    }

    @Test
    public void allTopicsAndActivitiesOpenTheirTopicPage() {
        Activity more = Robolectric.buildActivity(MoreActivity.class, MoreActivity.getPageIntent(App.getInstance())).setup().get();
        // Waits until both pages have loaded: two topics on page 0 and three activities on page 1.
        // Each call to page() also moves the pager.
        Async.until(() -> page(more, 0).getAdapter() != null && page(more, 0).getAdapter().getItemCount() == 2
                && page(more, 1).getAdapter().getItemCount() == 3);

        RecyclerView activities = page(more, 1);
        // The first activity shows zero participants and is still running; the third one has
        // ended.
        assertEquals("0人参与", ((TextView) FindData.item(activities, 0).findViewById(R.id.tv_join_num)).getText().toString());
        assertEquals("进行中", ((TextView) FindData.item(activities, 0).findViewById(R.id.tv_state)).getText().toString());
        assertEquals("已结束", ((TextView) FindData.item(activities, 2).findViewById(R.id.tv_state)).getText().toString());

        RecyclerView topics = page(more, 0);
        View first = FindData.item(topics, 0);
        assertEquals("晒晒我的多肉", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1", ((TextView) first.findViewById(R.id.tv_content_num)).getText().toString());
        // Tapping the first topic starts TopicListActivity with that topic's id, 201, as
        // CLASSIFY_ID.
        first.performClick();
        Intent topic = shadowOf(more).getNextStartedActivity();
        assertEquals(TopicListActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("201", topic.getStringExtra(TopicListActivity.CLASSIFY_ID));
    }

    /**
     * Builds the topic screen straight from an intent, without going through the "more" screen,
     * and returns only once the head page has loaded.
     */
    private TopicListActivity openTopic(String id) {
        Intent intent = new Intent(App.getInstance(), TopicListActivity.class).putExtra(TopicListActivity.CLASSIFY_ID, id);
        TopicListActivity activity = Robolectric.buildActivity(TopicListActivity.class, intent).setup().get();
        // the topic's page will load in the web view at the head of the list
        RecyclerView list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.pr_topic_recycler)).getRefreshableView();
        // The web view is the first child of the wv_content container in the list's first item,
        // which is the topic's head.
        android.webkit.WebView web = (android.webkit.WebView) ((ViewGroup) FindData.item(list, 0).findViewById(R.id.wv_content)).getChildAt(0);
        // Fires the web view's page-load client callbacks, since no page really loads here.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        TextView title = (TextView) activity.findViewById(R.id.toolbar_intermediate_tv);
        // The toolbar title shows the topic's name once the topic has loaded.
        Async.until(() -> "晒晒我的多肉".equals(title.getText().toString()));
        // pulled down, the topic and its page load again (the first load may come before the web view is watched)
        ((PullToRefreshRecyclerView) activity.findViewById(R.id.pr_topic_recycler)).setRefreshing();
        // add_topic becomes visible once the reload has finished, and only after that is the web
        // view's last URL checked.
        Async.until(() -> activity.findViewById(R.id.add_topic).getVisibility() == View.VISIBLE);
        assertEquals("http://api.example/api/v2/plant/categories/201/html", shadowOf(web).getLastLoadedUrl());
        return activity;
    }

    @Test
    public void topicPageTakesCommentsCollectsAndPostsIntoTheTopic() {
        // The user needs both uid and userId set; signed in this way, the comment bar is shown.
        User me = new User();
        me.setUid("u101");
        me.setUserId("u101");
        App.getInstance().saveUser(me);
        TopicListActivity activity = openTopic("201");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_input_comment).getVisibility());

        EditText input = (EditText) activity.findViewById(R.id.et_content);
        input.setText("我家的多肉也出状态了");
        // The send action posts the comment. The server stores it against the topic as subjectType
        // CATEGORY with the topic's id, and the input box is then cleared.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Async.until(() -> server.store().list("comments").size() == 1);
        JSONObject comment = server.store().list("comments").getJSONObject(0);
        assertEquals("201", comment.getString("subjectId"));
        assertEquals("CATEGORY", comment.getString("subjectType"));
        Async.until(() -> input.getText().length() == 0);

        // A collect by a signed-in user adds one favorite whose subjectId is the topic.
        activity.findViewById(R.id.iv_collect).performClick();
        Async.until(() -> server.store().list("favorites").size() == 1);
        assertEquals("201", server.store().list("favorites").getJSONObject(0).getString("subjectId"));

        // joining picks photos, which go to publish as a post of this topic
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.add_topic).performClick();
        // Joining starts a photo picker for a result. Robolectric does not run the picker, so the
        // picked result is built by hand with two paths under Matisse's selection key and handed
        // back through receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(pick);
        Intent picked = new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH,
                new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg")));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        // The publish screen is started with type TOPIC and this topic's id, so the photos become
        // a post of topic 201.
        assertEquals("TOPIC", publish.getStringExtra(PublishActivity.KEY_TYPE));
        assertEquals("201", publish.getStringExtra(PublishActivity.KEY_ID));
    }

    @Test
    public void eachReportGoesToTheTopicCommentTapped() {
        // Seeds two comments from another user on topic 201 before the screen opens. The list then
        // holds three items: the head at 0 and the comments at 1 and 2.
        for (String id : new String[]{"1", "2"}) {
            JSONObject comment = new JSONObject();
            comment.put("id", id);
            comment.put("subjectId", "201");
            comment.put("subjectType", "CATEGORY");
            comment.put("content", "评论" + id);
            comment.put("commenter", "u102");
            comment.put("createdAt", System.currentTimeMillis());
            server.store().list("comments").add(comment);
        }
        User me = new User();
        me.setUid("u101");
        me.setUserId("u101");
        App.getInstance().saveUser(me);
        TopicListActivity activity = openTopic("201");
        RecyclerView list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.pr_topic_recycler)).getRefreshableView();
        Async.until(() -> list.getAdapter().getItemCount() == 3);

        // Reports each comment in turn through the "广告骚扰" choice in the dialog, then checks that
        // the report count has grown to that position.
        for (int position = 1; position <= 2; position++) {
            FindData.item(list, position).findViewById(R.id.tv_report).performClick();
            Async.until(() -> PostFixtures.dialogShows("广告骚扰"));
            PostFixtures.dialogText("广告骚扰").performClick();
            // Copied into an effectively final local, because the lambda can't capture the loop
            // variable.
            int reports = position;
            Async.until(() -> server.store().list("reports").size() == reports);
            // Lets the dialog finish closing before the next report is started.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Report ids follow the order of the taps, 1 then 2, so each report went to the comment
        // tapped and not to one reported earlier.
        assertEquals("1", server.store().list("reports").getJSONObject(0).getString("reportId"));
        assertEquals("2", server.store().list("reports").getJSONObject(1).getString("reportId"));
    }

    @Test
    public void collectingWhileLoggedOutOpensLogin() {
        // No user is saved here, and tearDown cleared any earlier one, so the screen runs logged
        // out.
        TopicListActivity activity = openTopic("201");
        activity.findViewById(R.id.iv_collect).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Checked straight after the tap: being logged out sends the user to login, and nothing is
        // stored.
        assertEquals(0, server.store().list("favorites").size());
    }

    @Test
    public void aTopicWithoutItsListImageIsStillListed() {
        // Removes the list image from topic 202 in the store before the screen loads. The topic
        // must still appear as the second row, with its title.
        server.store().find("categories", "202").remove("imageForList");
        Activity more = Robolectric.buildActivity(MoreActivity.class, MoreActivity.getPageIntent(App.getInstance())).setup().get();
        Async.until(() -> page(more, 0).getAdapter() != null && page(more, 0).getAdapter().getItemCount() == 2);
        View topic = FindData.item(page(more, 0), 1);
        assertEquals("阳台花园", ((TextView) topic.findViewById(R.id.tv_title)).getText().toString());
    }
}
