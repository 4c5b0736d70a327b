/*
 * Exercises the comment list of post 3 against a local ApiServer, seeded through addComment and
 * checked through the server's store. open launches the screen with the starter the detail screen
 * uses, advances the main looper a second so the delayed first load can run, waits for an exact
 * row count, then settles again. Rows are looked up by adapter position, so tests call settle
 * after every change that rebinds the list before reading rows again. Tests that need a user sign
 * in before opening.
 */
package com.zalnelia.plant.ui.takephoto.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.login.LoginActivity;
import com.zalnelia.plant.ui.takephoto.articledetail.ArticleDetailActivity;
import com.zalnelia.plant.ui.takephoto.articledetail.PostFixtures;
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
public class CommentsActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = PostFixtures.start();
    }

    @After
    public void tearDown() {
        PostFixtures.stop();
    }

    /**
     * Fixed to post 3 as an UPLOAD; each call inserts at index 0, so the comment added last is row
     * 0. For example, adding 1 then 2 puts comment 2 at row 0 and comment 1 at row 1.
     */
    private void addComment(String id, String uid, String content) {
        JSONObject comment = new JSONObject();
        comment.put("id", id);
        comment.put("subjectId", "3");
        comment.put("subjectType", "UPLOAD");
        comment.put("content", content);
        comment.put("createdAt", System.currentTimeMillis());
        comment.put("commenter", uid);
        server.store().list("comments").add(0, comment);
    }

    /** Opens the comments of post 3 (by u102) as the detail screen does, and waits for the first page. */
    private Activity open(int rows) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Passes post 3, its author u102 and the subject type, the same values the stored comments
        // carry.
        CommentsActivity.startActivity(host, "3", "u102", "UPLOAD");
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(CommentsActivity.class, next).setup().get();
        // the list loads once the screen has grown in (400 ms) and the input bar slid up (200 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = list(activity);
        // The adapter can be null before the first load, hence the null check; the count must
        // match exactly, so open(0) waits for an empty list.
        Async.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        // Lets the rows lay out, so row() finds views at their positions.
        settle();
        return activity;
    }

    private static void settle() {
        // Advances the main looper's clock by one second, running posted and delayed tasks such as
        // animations and rebinding.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static RecyclerView list(Activity activity) {
        return ((PullToRefreshRecyclerView) activity.findViewById(R.id.rv_comments)).getRefreshableView();
    }

    /**
     * Returns null when the position isn't laid out, which is why tests settle before calling it.
     */
    private static View row(Activity activity, int position) {
        return list(activity).getLayoutManager().findViewByPosition(position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The IME send action on et_content triggers the same send as the screen's send button.
     */
    private static void send(Activity activity, String text) {
        EditText input = (EditText) activity.findViewById(R.id.et_content);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void writesACommentOnTop() {
        addComment("1", "u102", "谢谢大家");
        PostFixtures.signIn("u103");
        Activity activity = open(1);
        assertEquals("谢谢大家", text(row(activity, 0), R.id.tv_comment));
        assertEquals("多肉控", text(row(activity, 0), R.id.tv_title));

        // A plain comment on the post, not a reply: it lands at row 0, is addressed to author u102
        // and has no commentId.
        send(activity, "请问多久浇一次水？");

        Async.until(() -> list(activity).getAdapter().getItemCount() == 2);
        settle();
        assertEquals("请问多久浇一次水？", text(row(activity, 0), R.id.tv_comment));
        assertEquals(1, PostFixtures.post(server, "3").getIntValue("commentNum"));
        JSONObject stored = server.store().list("comments").getJSONObject(0);
        assertEquals("u103", stored.getString("commenter"));
        assertEquals("u102", stored.getString("atWho"));
        assertNull(stored.getString("commentId"));
    }

    @Test
    public void repliesToAComment() {
        addComment("1", "u102", "谢谢大家");
        PostFixtures.signIn("u103");
        Activity activity = open(1);

        // Tapping a row's content puts the input into reply mode for that comment, shown by a hint
        // naming its commenter.
        row(activity, 0).findViewById(R.id.ll_content).performClick();
        EditText input = (EditText) activity.findViewById(R.id.et_content);
        assertEquals("回复多肉控：", input.getHint().toString());
        send(activity, "不客气");

        Async.until(() -> list(activity).getAdapter().getItemCount() == 2);
        settle();
        JSONObject stored = server.store().list("comments").getJSONObject(0);
        assertEquals("不客气", stored.getString("content"));
        // The reply stores the id of the comment it answers, and its row quotes that comment as
        // "nickname: content".
        assertEquals("1", stored.getString("commentId"));
        assertEquals("多肉控: 谢谢大家", text(row(activity, 0), R.id.tv_quote_comment));
        // The hint is cleared after sending, so the next comment is not a reply.
        assertEquals("", input.getHint().toString());
    }

    @Test
    public void deletesOwnCommentButNotAnothers() {
        addComment("1", "u102", "谢谢大家");
        addComment("2", "u103", "写错了");
        PostFixtures.signIn("u103");
        // Row 0 holds comment 2 by u103, the signed-in user; row 1 holds comment 1 by u102.
        Activity activity = open(2);
        // own comment: delete shown; another's: reply and report instead
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.tv_delete).getVisibility());

        row(activity, 0).findViewById(R.id.tv_delete).performClick();
        Async.until(() -> list(activity).getAdapter().getItemCount() == 1);
        JSONArray comments = server.store().list("comments");
        assertEquals(1, comments.size());
        assertEquals("1", comments.getJSONObject(0).getString("id"));

        // the server refuses a delete of another's comment
        settle();
        // Its delete button is GONE, but performClick ignores visibility, so the request still
        // reaches the server, which must refuse it.
        row(activity, 0).findViewById(R.id.tv_delete).performClick();
        Async.until(() -> "只能删除自己的评论".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store().list("comments").size());
        assertEquals(1, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void eachReportGoesToTheCommentTapped() {
        addComment("1", "u102", "谢谢大家");
        addComment("2", "u101", "加微信买苗");
        PostFixtures.signIn("u103");
        Activity activity = open(2);

        // Rows 0 and 1 hold comments 2 and 1, so the reports are stored in that order.
        for (int position = 0; position < 2; position++) {
            row(activity, position).findViewById(R.id.tv_report).performClick();
            Async.until(() -> PostFixtures.dialogShows("广告骚扰"));
            PostFixtures.dialogText("广告骚扰").performClick();
            // Copied into a final local for the lambda; it is the running total of reports, not a
            // per-loop count.
            int reports = position + 1;
            Async.until(() -> server.store().list("reports").size() == reports);
            settle();
        }
        assertEquals("2", server.store().list("reports").getJSONObject(0).getString("reportId"));
        assertEquals("1", server.store().list("reports").getJSONObject(1).getString("reportId"));
    }

    @Test
    public void aCommentSentAfterReportingAnotherGoesOnTopNotAsAReply() {
        addComment("1", "u101", "加微信买苗");
        PostFixtures.signIn("u103");
        Activity activity = open(1);

        row(activity, 0).findViewById(R.id.tv_report).performClick();
        Async.until(() -> PostFixtures.dialogShows("广告骚扰"));
        PostFixtures.dialogText("广告骚扰").performClick();
        Async.until(() -> server.store().list("reports").size() == 1);
        settle();
        // Reporting must leave the input out of reply mode, so this comment goes to the post's
        // author and has no commentId.
        send(activity, "请问多久浇一次水？");

        Async.until(() -> list(activity).getAdapter().getItemCount() == 2);
        JSONObject stored = server.store().list("comments").getJSONObject(0);
        assertEquals("请问多久浇一次水？", stored.getString("content"));
        assertNull(stored.getString("commentId"));
        assertEquals("u102", stored.getString("atWho"));
    }

    @Test
    public void emptyCommentIsNotSent() {
        PostFixtures.signIn("u103");
        // open(0) waits for the empty list, which shows v_empty.
        Activity activity = open(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v_empty).getVisibility());

        // Whitespace-only text is neither sent nor opens the login screen.
        send(activity, "   ");
        settle();

        assertEquals(0, server.store().list("comments").size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loggedOutSendOpensLogin() {
        // Not signed in, so sending starts LoginActivity and stores nothing.
        Activity activity = open(0);

        send(activity, "请问多久浇一次水？");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, server.store().list("comments").size());
    }

    @Test
    public void commentMessageOpensThePost() {
        addComment("1", "u103", "养得真好");
        PostFixtures.signIn("u102");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The message screen is built from its own intent, with no host start; u102 is signed in
        // as the post's author.
        Intent intent = MessageCommentsActivity.getIntent(host, "3", "u102", "UPLOAD");
        Activity activity = Robolectric.buildActivity(MessageCommentsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Async.until(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getItemCount() == 1);

        TextView right = (TextView) activity.findViewById(R.id.toolbar_right_btn);
        assertEquals("查看原文", right.getText().toString());
        // The toolbar's right button opens the detail screen, passing the post id as the "id"
        // extra.
        right.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("id"));
    }
}
