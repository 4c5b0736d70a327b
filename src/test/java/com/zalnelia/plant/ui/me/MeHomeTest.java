/*
 * Tests the user home screen, both for the signed-in user and for another user, against a server
 * seeded per test. open builds the screen with the uid in MeHomeActivity.KEY, then waits until the
 * name field shows the expected nickname, the sign that the profile reply arrived. rows reaches
 * into the diary and album tab fragments and counts their list items; it returns -1 until the
 * wanted tab has a view, so waits keep going instead of failing. The first test also follows the
 * edit, followee and background flows. The background flow ends in an upload whose bytes are
 * compared with the file the server stored.
 */
package com.zalnelia.plant.ui.me;

import static com.zalnelia.plant.ui.me.MeData.click;
import static com.zalnelia.plant.ui.me.MeData.nextStarted;
import static com.zalnelia.plant.ui.me.MeData.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.me.attention.MeAttentionActivity;
import com.zalnelia.plant.ui.me.home.MeHomeActivity;
import com.zalnelia.plant.ui.me.home.MeHomeAlbumFragment;
import com.zalnelia.plant.ui.me.home.MeHomeDiaryFragment;
import com.zalnelia.plant.ui.me.information.MeInformationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MeHomeTest {
    /**
     * Replaced in every setUp; the tests seed users and posts into its store and read results back
     * from it.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = MeData.startServer();
        MeData.signIn(server);
    }

    @After
    public void tearDown() {
        MeData.signOut();
        ApiServer.stop();
    }

    private MeHomeActivity open(String uid, String nickname) {
        Intent intent = new Intent().putExtra(MeHomeActivity.KEY, uid);
        MeHomeActivity activity = Robolectric.buildActivity(MeHomeActivity.class, intent).setup().get();
        // Waiting for the nickname keeps later checks from reading the layout before the user
        // reply has filled it.
        Async.until(() -> nickname.equals(text(activity, R.id.tv_name)));
        return activity;
    }

    /** The number of rows the album or diary tab lists. */
    private static int rows(MeHomeActivity activity, Class<? extends Fragment> tab) {
        // Album and diary are child fragments of the fragment in contentFrame; the wanted one is
        // matched by type, so their order doesn't matter.
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(page) && page.getView() != null) {
                ViewGroup refresh = (ViewGroup) page.getView().findViewById(R.id.pull_refresh_recycler);
                // The recycler is taken as the second child of the pull-to-refresh container, so
                // this cast depends on that layout.
                RecyclerView list = (RecyclerView) refresh.getChildAt(1);
                return list.getAdapter().getItemCount();
            }
        }
        // -1 never equals a row count or exceeds zero, so waits on a count keep waiting while the
        // tab has no view.
        return -1;
    }

    @Test
    public void myHomeShowsMyPostsAndChangesTheBackground() throws Exception {
        // Post 92 becomes an album: two ALBUM posts are made with addPost, taken back out of the
        // posts list, stripped of author and nested as its children, so they exist only inside 92.
        JSONObject album = MeData.addPost(server, "92", "1", "阳台相册", "UPLOAD");
        JSONArray photos = new JSONArray();
        for (String id : new String[]{"921", "922"}) {
            JSONObject photo = (JSONObject) MeData.addPost(server, id, "1", "照片" + id, "ALBUM").clone();
            // addPost inserts at index 0, so removing index 0 takes back exactly the photo just
            // added.
            server.store().list("posts").remove(0);
            photo.remove("author");
            photos.add(photo);
        }
        album.put("children", photos);
        MeData.addPost(server, "93", "1", "一条日记", "UPLOAD");

        MeHomeActivity activity = open("1", "绿植控");
        assertEquals("关注 0", text(activity, R.id.tv_attention));
        assertEquals("粉丝 0", text(activity, R.id.tv_follow));
        assertEquals("爱拍花草的上班族", text(activity, R.id.tv_introduce));
        // my own page: no follow button but an edit button and the camera for the background
        assertEquals(View.GONE, activity.findViewById(R.id.v_attention).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_edit).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar_right).getVisibility());

        // diaries: my posts (GET user/1/diaries); albums: the album's photos and each other post (GET user/1/albums),
        // laid out in rows
        int mine = 0;
        // Counts every stored post by uid 1, seeded ones included, instead of assuming two, since
        // the diary tab is expected to list all of them.
        for (Object o : server.store().list("posts")) {
            JSONObject author = ((JSONObject) o).getJSONObject("author");
            mine += author != null && "1".equals(author.getString("uid")) ? 1 : 0;
        }
        // Copied into a final local so the lambda can read it.
        final int posts = mine;
        Async.until(() -> rows(activity, MeHomeDiaryFragment.class) == posts);
        // Only a non-empty list is checked, because the album's row count depends on how photos
        // are packed into rows.
        Async.until(() -> rows(activity, MeHomeAlbumFragment.class) > 0);

        // nextStarted consumes the started intent, so each click's screen is checked before the
        // next click.
        click(activity, R.id.bt_edit);
        assertEquals(MeInformationActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        click(activity, R.id.tv_attention);
        Intent followees = nextStarted(activity);
        assertEquals(MeAttentionActivity.class.getName(), followees.getComponent().getClassName());
        assertEquals(MeAttentionActivity.FOLLOWEE, followees.getStringExtra(MeAttentionActivity.VALUE));

        // a new background from the gallery goes up as a multipart PUT user/1
        String picture = MeData.picture("background");
        // The camera icon starts an ACTION_GET_CONTENT pick; the test answers it directly with
        // MeData.picked instead of running a gallery.
        click(activity, R.id.iv_right);
        Intent gallery = nextStarted(activity);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, MeData.picked(picture));
        // The success toast marks the end of the upload, so the store is read only after it
        // appears.
        Async.until(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String key = MeData.user(server, "1").getJSONObject("backgroundImage").getString("key");
        // The stored file must equal the PNG byte for byte, so the picked file has to go up
        // unchanged.
        assertArrayEquals(Files.readAllBytes(Paths.get(picture)), server.store().file(key));
    }

    @Test
    public void anotherUsersHomeCanBeFollowed() {
        // u5 has no posts and no followersCount, so the diary tab ends at zero rows with the empty
        // view, and the count starts from zero.
        MeData.addUser(server, "u5", "花匠老王");
        MeHomeActivity activity = open("u5", "花匠老王");
        assertEquals(View.GONE, activity.findViewById(R.id.bt_edit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar_right).getVisibility());
        View follow = activity.findViewById(R.id.v_attention);
        assertEquals("关注", ((android.widget.TextView) follow).getText().toString());
        Async.until(() -> rows(activity, MeHomeDiaryFragment.class) == 0);
        assertEquals(View.VISIBLE, ((View) activity.findViewById(R.id.v_empty)).getVisibility());

        // One tap follows: the button reads 已关注, the followers label 粉丝 1, and u5's stored
        // followersCount becomes 1.
        click(follow);
        Async.until(() -> "粉丝 1".equals(text(activity, R.id.tv_follow)));
        assertEquals("已关注", ((android.widget.TextView) follow).getText().toString());
        assertEquals(1, MeData.user(server, "u5").getIntValue("followersCount"));
    }
}
