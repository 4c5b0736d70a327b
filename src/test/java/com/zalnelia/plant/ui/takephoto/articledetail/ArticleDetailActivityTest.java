/*
 * Drives the post detail screen under Robolectric against a local ApiServer whose store the tests
 * seed beforehand and read back afterwards. setUp gets a newly started server, signed out, from
 * PostFixtures.start, and tearDown stops it and signs out again. Tests seed comments with
 * addComment and sign in before calling open. open launches the screen through its static starter
 * and polls until the post header is visible. Assertions then compare the views with the stored
 * posts, comments, reports and favorites.
 */
package com.zalnelia.plant.ui.takephoto.articledetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.login.LoginActivity;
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
public class ArticleDetailActivityTest {
    /**
     * Used to seed comments before the screen opens and to read back what the screen's requests
     * changed.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = PostFixtures.start();
    }

    @After
    public void tearDown() {
        PostFixtures.stop();
    }

    /** Opens the post the way the lists do (ArticleDetailActivity.startingActivity) and waits for its header. */
    private Activity open(String id) {
        // startingActivity needs a caller; Robolectric records the intent the host starts instead
        // of launching it, so the test builds the screen itself from that intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleDetailActivity.startingActivity(host, id);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        // Building from the captured intent hands the screen the extras the starter put in,
        // including the post id.
        final Activity activity = Robolectric.buildActivity(ArticleDetailActivity.class, next).setup().get();
        // The header fills in asynchronously; it counts as ready once tv_title exists and its
        // parent container is VISIBLE, so later assertions don't read a half-filled header.
        Async.until(() -> {
            View title = activity.findViewById(R.id.tv_title);
            return title != null && ((View) title.getParent()).getVisibility() == View.VISIBLE;
        });
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The comment rows (the list's header, the post, is not one). */
    private static RecyclerView comments(Activity activity) {
        // Unwraps the inner RecyclerView from the pull-to-refresh wrapper; position 0 is the post
        // header, so the first comment is child or position 1.
        return ((PullToRefreshRecyclerView) activity.findViewById(R.id.rv_comments)).getRefreshableView();
    }

    /**
     * Attaches the comment to a post through subjectId and subjectType UPLOAD, and inserts it at
     * index 0, so the comment added last comes first in the store and in the list.
     */
    private void addComment(String id, String postId, String uid, String content) {
        JSONObject comment = new JSONObject();
        comment.put("id", id);
        comment.put("subjectId", postId);
        comment.put("subjectType", "UPLOAD");
        comment.put("content", content);
        comment.put("createdAt", System.currentTimeMillis());
        comment.put("commenter", uid);
        server.store().list("comments").add(0, comment);
    }

    @Test
    public void readsAPostWithItsComments() {
        // The commenter u102 has a nickname set by the fixtures, which the row's tv_title is
        // checked against below.
        addComment("1", "2", "u102", "月季真好看");

        Activity activity = open("2");

        // Post 2's author is u101, so tv_name shows u101's fixture nickname.
        assertEquals("四月的阳台", text(activity.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("绿手指", text(activity.getWindow().getDecorView(), R.id.tv_name));
        // each read counts as a browse: 30 in the seed, 31 now
        assertEquals(31, PostFixtures.post(server, "2").getIntValue("browseNum"));
        assertTrue(text(activity.getWindow().getDecorView(), R.id.tv_time_des).contains("31次浏览"));
        RecyclerView list = comments(activity);
        // The header is child 0, so waiting for more than one child waits for the first comment
        // row to bind.
        Async.until(() -> list.getChildCount() > 1);
        View row = list.getChildAt(1);
        assertEquals("月季真好看", text(row, R.id.tv_comment));
        assertEquals("多肉控", text(row, R.id.tv_title));
    }

    @Test
    public void theToolbarFadesAsThePostScrolls() {
        // Eight comments make the list long enough to scroll.
        for (int i = 1; i <= 8; i++) addComment(String.valueOf(i), "2", "u102", "第" + i + "条评论");
        Activity activity = open("2");
        RecyclerView list = comments(activity);
        Async.until(() -> list.getChildCount() > 1);

        // A 30 px scroll is expected to leave the toolbar only partly faded, its alpha strictly
        // between 0 and 1; the alpha is the failure message.
        list.scrollBy(0, 30);
        float alpha = ((ArticleDetailActivity) activity).getToolbar().getAlpha();
        assertTrue(String.valueOf(alpha), alpha > 0 && alpha < 1);
    }

    @Test
    public void unknownPostShowsTheServersMessage() {
        // The post id 999 is not in the seed, so this goes around open, whose wait on the header
        // would hang if the header stays hidden.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleDetailActivity.startingActivity(host, "999");
        Robolectric.buildActivity(ArticleDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        Async.until(() -> "内容不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void authorDeletesThePost() {
        // u101 is post 2's author, so the iv_right menu offers "删除" and not "举报".
        PostFixtures.signIn("u101");
        Activity activity = open("2");

        activity.findViewById(R.id.iv_right).performClick();
        Async.until(() -> PostFixtures.dialogShows("删除"));
        assertFalse(PostFixtures.dialogShows("举报"));
        PostFixtures.dialogText("删除").performClick();
        // Deleting needs a second, confirming dialog before the request is sent.
        Async.until(() -> PostFixtures.dialogShows("确定"));
        PostFixtures.dialogText("确定").performClick();

        // The screen finishes once the delete succeeds; the post with id 2 must then be gone from
        // the store.
        Async.until(activity::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        for (Object o : server.store().list("posts")) {
            assertFalse("2".equals(((JSONObject) o).getString("id")));
        }
    }

    @Test
    public void othersReportThePostInsteadOfDeletingIt() {
        // u103 is not the author, so the same menu offers "举报" instead of "删除".
        PostFixtures.signIn("u103");
        Activity activity = open("2");

        activity.findViewById(R.id.iv_right).performClick();
        Async.until(() -> PostFixtures.dialogShows("举报"));
        assertFalse(PostFixtures.dialogShows("删除"));
        PostFixtures.dialogText("举报").performClick();
        Async.until(() -> PostFixtures.dialogShows("广告骚扰"));
        PostFixtures.dialogText("广告骚扰").performClick();

        // The stored report keeps the reported id, ADS as the code of the chosen reason, and the
        // reporter's uid.
        Async.until(() -> server.store().list("reports").size() == 1);
        JSONObject report = server.store().list("reports").getJSONObject(0);
        assertEquals("2", report.getString("reportId"));
        assertEquals("ADS", report.getString("reason"));
        assertEquals("u103", report.getString("uid"));
        Async.until(() -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void eachReportGoesToTheCommentOrPostTapped() {
        // addComment puts the later comment first, so positions 1 and 2 hold comments 4 and 1; the
        // post menu then reports post 2, giving reports 4, 1, 2 in order.
        addComment("1", "2", "u102", "月季真好看");
        addComment("4", "2", "u102", "求品种");
        PostFixtures.signIn("u103");
        Activity activity = open("2");
        RecyclerView list = comments(activity);
        Async.until(() -> list.getAdapter().getItemCount() == 3);

        for (int position = 1; position <= 2; position++) {
            // findViewByPosition returns null for a position that isn't laid out, so each row is
            // scrolled to and awaited before its report button is clicked.
            list.scrollToPosition(position);
            // Copied so the lambda captures a final value rather than the loop variable.
            int at = position;
            Async.until(() -> list.getLayoutManager().findViewByPosition(at) != null);
            list.getLayoutManager().findViewByPosition(at).findViewById(R.id.tv_report).performClick();
            reportAds(position);
        }
        activity.findViewById(R.id.iv_right).performClick();
        Async.until(() -> PostFixtures.dialogShows("举报"));
        PostFixtures.dialogText("举报").performClick();
        reportAds(3);

        String ids = "";
        for (Object o : server.store().list("reports")) ids += ((JSONObject) o).getString("reportId") + ",";
        assertEquals("4,1,2,", ids);
    }

    /**
     * Picks the ADS reason and waits until the store holds this many reports in total, so the
     * caller passes the running count and not the number added by this call.
     */
    private void reportAds(int reports) {
        Async.until(() -> PostFixtures.dialogShows("广告骚扰"));
        PostFixtures.dialogText("广告骚扰").performClick();
        Async.until(() -> server.store().list("reports").size() == reports);
    }

    @Test
    public void commentsFromTheBottomBar() {
        PostFixtures.signIn("u103");
        // Post 3 starts without comments, so after one send its commentNum is 1.
        Activity activity = open("3");

        EditText input = (EditText) activity.findViewById(R.id.et_comment);
        input.setText("养得真好");
        // The IME send action on et_comment is what posts the comment.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);

        RecyclerView list = comments(activity);
        Async.until(() -> list.getChildCount() > 1);
        assertEquals("养得真好", text(list.getChildAt(1), R.id.tv_comment));
        // The input is cleared once the comment is sent.
        assertEquals("", input.getText().toString());
        assertEquals(1, PostFixtures.post(server, "3").getIntValue("commentNum"));
        JSONObject stored = server.store().list("comments").getJSONObject(0);
        assertEquals("u103", stored.getString("commenter"));
        // A comment on the post is addressed to the post's author, u102.
        assertEquals("u102", stored.getString("atWho"));
    }

    @Test
    public void anAlbumPhotoWithoutASourceStillShowsThePostsTitleAndAuthor() {
        // post 2 is an album: its first photo comes without "source"
        PostFixtures.post(server, "2").getJSONArray("children").getJSONObject(0).remove("source");

        // Only the first album photo loses "source"; the header must still take its title and
        // author from the post.
        Activity activity = open("2");

        assertEquals("四月的阳台", text(activity.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("绿手指", text(activity.getWindow().getDecorView(), R.id.tv_name));
    }

    @Test
    public void theEnterKeyOfAHardwareKeyboardSendsTheCommentOnce() {
        PostFixtures.signIn("u103");
        Activity activity = open("3");

        EditText input = (EditText) activity.findViewById(R.id.et_comment);
        input.setText("养得真好");
        // An Enter key on a hardware keyboard arrives as a down and an up event; the pair must
        // send one comment, not one per event.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));

        RecyclerView list = comments(activity);
        Async.until(() -> list.getAdapter().getItemCount() > 1);
        // give a second send, if any, half a second to come back
        long end = System.currentTimeMillis() + 500;
        // Waits out half a second through Async.until, so the main looper keeps running while a
        // duplicate answer could arrive.
        Async.until(() -> System.currentTimeMillis() > end);
        // the server keeps a resend with the same request number once, but each answer adds a row:
        // the post and its one comment
        assertEquals(2, list.getAdapter().getItemCount());
        // The store size alone would not show a resend the server drops, hence the adapter count
        // is checked as well.
        assertEquals(1, server.store().list("comments").size());
    }

    @Test
    public void collectsFromTheDetailScreen() {
        PostFixtures.signIn("u103");
        Activity activity = open("3");

        // Tapping iv_collect while signed in as u103 stores a favorite for post 3.
        activity.findViewById(R.id.iv_collect).performClick();
        Async.until(() -> server.store().list("favorites").size() == 1);
        assertEquals("3", server.store().list("favorites").getJSONObject(0).getString("subjectId"));
        // The seed gives post 3 one favorite, so one collect makes it 2.
        assertEquals(2, PostFixtures.post(server, "3").getIntValue("favoriteNum"));
        Async.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loggedOutCommentOpensLogin() {
        // No one is signed in, because PostFixtures.start clears the user.
        Activity activity = open("3");

        EditText input = (EditText) activity.findViewById(R.id.et_comment);
        input.setText("养得真好");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);

        // Instead of sending, the screen starts LoginActivity and the comments store stays empty.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(server.store().list("comments").isEmpty());
    }
}
