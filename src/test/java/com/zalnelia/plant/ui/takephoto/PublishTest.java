/*
 * Runs PublishActivity against the local ApiServer, whose store is read directly to count posts
 * and look up uploaded files. A tag must be picked first through FindTagsActivity, and pickTag
 * fakes that screen's "publish_tag" result. The toolbar's right button then uploads the photos and
 * creates the post. On success the new post carries the text, author "u1", the tag and one image
 * entry with its size per photo. A PublishFinishEvent reaches the test through EventBus, and
 * ArticleDetailActivity opens with the post's id. With no photos, or a file that is gone, no post
 * is stored and no event arrives. In the no-photo case the button also turns into a retry.
 */
package com.zalnelia.plant.ui.takephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.App;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.data.Tag;
import com.zalnelia.plant.data.takephoto.publish.PublishFinishEvent;
import com.zalnelia.plant.ui.find.tags.FindTagsActivity;
import com.zalnelia.plant.ui.takephoto.articledetail.ArticleDetailActivity;
import com.zalnelia.plant.ui.takephoto.publish.PublishActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    /**
     * Kept as a field so the tests can read the server's store.
     */
    private ApiServer server;
    /**
     * Filled by onPublishFinish while this instance is registered on the default bus.
     */
    private final List<PublishFinishEvent> finished = new ArrayList<>();

    @Subscribe
    public void onPublishFinish(PublishFinishEvent event) {
        finished.add(event);
    }

    @Before
    public void setUp() {
        server = ApiServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        Photos.signIn(server);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering before the server stops keeps events from later tests from reaching this
        // instance on the shared default bus.
        EventBus.getDefault().unregister(this);
        ApiServer.stop();
    }

    private PublishActivity open(ArrayList<String> photos) {
        Intent intent = PublishActivity.getNewIntent(App.getInstance(), photos);
        return Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
    }

    /** The user taps the label row and picks the tag in the tag list, which hands it back. */
    private void pickTag(PublishActivity activity, String id, String name) {
        activity.findViewById(R.id.rl_label_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tag list is started for a result; its intent is read back so receiveResult can match
        // the request code.
        Intent tags = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FindTagsActivity.class.getName(), tags.getComponent().getClassName());
        Tag tag = new Tag();
        tag.setId(id);
        tag.setName(name);
        // The tag is handed back as the "publish_tag" extra, as FindTagsActivity returns it.
        shadowOf(activity).receiveResult(tags, Activity.RESULT_OK, new Intent().putExtra("publish_tag", tag));
    }

    private void tapPublish(PublishActivity activity) {
        activity.findViewById(R.id.toolbar_right_btn).performClick();
    }

    @Test
    public void publishUploadsThePhotosAndShowsTheNewPost() throws Exception {
        PublishActivity activity = open(new ArrayList<>(Arrays.asList(Photos.jpeg("a"), Photos.jpeg("b"))));
        ((EditText) activity.findViewById(R.id.et_content)).setText("我的绿萝发新芽了");
        // The counter shows characters typed against a limit of 500: the text has 8 characters,
        // hence "8/500".
        assertEquals("8/500", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());
        pickTag(activity, "1003", "绿萝");
        // Counting first makes the check below independent of any posts the server starts with.
        int before = server.store().list("posts").size();

        tapPublish(activity);
        // Uploading and creating the post run asynchronously, and the screen finishing marks their
        // end.
        Async.until(activity::isFinishing);

        JSONArray posts = server.store().list("posts");
        assertEquals(before + 1, posts.size());
        // The new post is expected at index 0, so the store keeps the newest post first.
        JSONObject post = posts.getJSONObject(0);
        assertEquals("我的绿萝发新芽了", post.getString("content"));
        assertEquals("UPLOAD", post.getString("source"));
        assertEquals("u1", post.getJSONObject("author").getString("uid"));
        assertEquals("绿萝", post.getJSONArray("tags").getJSONObject(0).getString("name"));
        JSONArray images = post.getJSONArray("images");
        assertEquals(2, images.size());
        for (int i = 0; i < 2; i++) {
            JSONObject image = images.getJSONObject(i);
            // Each image's key must name a file that the server received.
            assertNotNull(server.store().file(image.getString("key")));
            // 64x48 is what Photos.jpeg writes, so the reported sizes are those of the source
            // photos.
            assertEquals(64, image.getIntValue("width"));
            assertEquals(48, image.getIntValue("height"));
        }

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, finished.size());
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen opens with the id that the server gave the new post.
        assertEquals(post.getString("id"), detail.getStringExtra("id"));
    }

    @Test
    public void publishingWithoutAPhotoSendsNothing() {
        PublishActivity activity = open(new ArrayList<String>());
        pickTag(activity, "1003", "绿萝");
        int before = server.store().list("posts").size();

        tapPublish(activity);
        // The failure is reported by a toast that comes asynchronously, so the test waits for a
        // toast rather than for the screen to finish.
        Async.until(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("已上传0张，图片上传失败", ShadowToast.getTextOfLatestToast());
        // The right button's text changes to "重试", so the same button retries the upload.
        assertEquals("重试", ((TextView) activity.findViewById(R.id.toolbar_right_btn)).getText().toString());
        assertFalse(activity.isFinishing());
        assertEquals(before, server.store().list("posts").size());
        assertTrue(finished.isEmpty());
    }

    @Test
    public void aFailedUploadKeepsTheDraft() throws Exception {
        String gone = Photos.jpeg("gone");
        PublishActivity activity = open(new ArrayList<>(Arrays.asList(gone)));
        // The file is deleted after the screen opens, so the path is valid when the screen opens
        // but cannot be read at upload time.
        assertTrue(new java.io.File(gone).delete());
        pickTag(activity, "1003", "绿萝");
        int before = server.store().list("posts").size();

        tapPublish(activity);
        Async.until(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("已上传0张，图片上传失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(before, server.store().list("posts").size());
        assertTrue(finished.isEmpty());
    }

    @Test
    public void publishingWithoutATagAsksForOne() throws Exception {
        PublishActivity activity = open(new ArrayList<>(Arrays.asList(Photos.jpeg("a"))));

        tapPublish(activity);

        // This is checked without waiting: the tag check runs within the click, before any upload.
        assertEquals("请先选择一个标签", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
