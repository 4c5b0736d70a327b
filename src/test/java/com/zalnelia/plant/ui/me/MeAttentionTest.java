/*
 * Checks the follow lists: the people user "1" follows and the people who follow that user,
 * following back from a row, and the empty page when there are no follows. Setup signs in user
 * "1", adds three users, and writes follow edges so that "1" follows u5 and u6 and u7 follows "1".
 * Each list is opened with an extra choosing the direction and the uid, and the follow button in a
 * row is found by walking the row's view tree.
 */
package com.zalnelia.plant.ui.me;

import static com.zalnelia.plant.ui.me.MeData.click;
import static com.zalnelia.plant.ui.me.MeData.find;
import static com.zalnelia.plant.ui.me.MeData.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.me.attention.MeAttentionActivity;
import com.zalnelia.plant.widgets.mview.FollowButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MeAttentionTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = MeData.startServer();
        MeData.signIn(server);
        MeData.addUser(server, "u5", "花匠老王");
        MeData.addUser(server, "u6", "多肉阿姨");
        MeData.addUser(server, "u7", "小绿叶");
        follows("1", "u5");
        follows("1", "u6");
        follows("u7", "1");
    }

    @After
    public void tearDown() {
        MeData.signOut();
        ApiServer.stop();
    }

    /**
     * Adds one directed edge to the server's follows list; the follower follows the followee.
     */
    private void follows(String follower, String followee) {
        JSONObject edge = new JSONObject();
        edge.put("follower", follower);
        edge.put("followee", followee);
        server.store().list("follows").add(edge);
    }

    private MeAttentionActivity open(String value) {
        // VALUE chooses which list is shown and UID whose list it is.
        Intent intent = new Intent().putExtra(MeAttentionActivity.VALUE, value).putExtra(MeAttentionActivity.UID, "1");
        return Robolectric.buildActivity(MeAttentionActivity.class, intent).setup().get();
    }

    private static FollowButton followButton(View view) {
        // Depth-first search that returns the first FollowButton inside the view, or null when
        // there is none.
        if (view instanceof FollowButton) return (FollowButton) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                FollowButton found = followButton(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void listsWhomIFollowAndWhoFollowsMe() {
        MeAttentionActivity followees = open(MeAttentionActivity.FOLLOWEE);
        assertEquals("关注", MeData.text(followees, R.id.toolbar_intermediate_tv));
        Async.until(() -> find(followees, "花匠老王") != null && find(followees, "多肉阿姨") != null);
        // u7 follows "1" but is not followed by it, so u7 is absent from the followee list.
        assertNull(find(followees, "小绿叶"));
        assertEquals("已关注", followButton(row(find(followees, "花匠老王"))).getText().toString());

        MeAttentionActivity followers = open(MeAttentionActivity.FOLLOWER);
        assertEquals("粉丝", MeData.text(followers, R.id.toolbar_intermediate_tv));
        Async.until(() -> find(followers, "小绿叶") != null);
        assertNull(find(followers, "花匠老王"));

        // following back from the list
        TextView follow = followButton(row(find(followers, "小绿叶")));
        // A follower not yet followed back shows the plain follow label.
        assertEquals("关注", follow.getText().toString());
        click(follow);
        Async.until(() -> "已关注".equals(follow.getText().toString()));
        // Scans every edge for a new one from "1" to u7, which only the follow-back click can have
        // added.
        boolean back = false;
        for (Object o : server.store().list("follows")) {
            JSONObject edge = (JSONObject) o;
            back |= "1".equals(edge.getString("follower")) && "u7".equals(edge.getString("followee"));
        }
        assertEquals(true, back);
    }

    @Test
    public void noFollowersShowsTheEmptyPage() {
        // With no edges at all, the followers list has nothing to show and the empty view becomes
        // visible.
        server.store().list("follows").clear();
        MeAttentionActivity followers = open(MeAttentionActivity.FOLLOWER);
        Async.until(() -> followers.findViewById(R.id.v_empty).getVisibility() == View.VISIBLE);
    }
}
