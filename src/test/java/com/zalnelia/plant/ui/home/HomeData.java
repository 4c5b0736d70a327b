/*
 * Seeds the local server's users and posts for the home tests, with fixed follower counts,
 * authors, tags and categories that the assertions depend on. signedIn builds a User to save as
 * the current user, and HostActivity gives tests a bare screen to start other screens from.
 */
package com.zalnelia.plant.ui.home;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.data.login.User;

import server.ApiServer;

/** Users and posts the home tests read, and a plain host screen for a fragment. */
public final class HomeData {
    private HomeData() {
    }

    /**
     * A bare BaseActivity that has only the no-action-bar base layout.
     */
    public static class HostActivity extends BaseActivity {
        @Override
        public int getLayoutID() {
            return R.layout.base_noactionbar_act;
        }
    }

    /** u1 (signed in by the tests that need it), u2 and u3 (authors); posts in home category 2001 and letters. */
    public static void seed(ApiServer server) {
        JSONArray users = server.store().list("users");
        // The follower counts are 0, 5 and 9000, so u3 has the most followers.
        users.add(user("u1", "我", 0));
        users.add(user("u2", "花友", 5));
        users.add(user("u3", "绿手指", 9000));
        JSONArray posts = server.store().list("posts");
        // Posts 899 down to 875, all in category 2001. Even i goes to u2 and odd i to u3. Every
        // third i is tagged 1003, the rest 1001. So i=1 gives post 899 by u3, tagged 1001.
        for (int i = 1; i <= 25; i++) {
            posts.add(post(String.valueOf(900 - i), i % 2 == 0 ? "u2" : "u3", "UPLOAD", "多肉第" + i + "篇", "2001", i % 3 == 0 ? "1003" : "1001"));
        }
        // Letters have no category. Letter 700 is the only highlighted post, and 699 is tagged
        // 1005.
        JSONObject letter = post("700", "u2", "LETTER", "给绿萝的信", null, "1003");
        letter.put("highlight", true);
        posts.add(letter);
        posts.add(post("699", "u3", "LETTER", "给月季的信", null, "1005"));
    }

    /**
     * Sets uid and userId to the same value.
     */
    public static User signedIn(String uid) {
        User user = new User();
        user.setUid(uid);
        user.setUserId(uid);
        return user;
    }

    private static JSONObject user(String uid, String nickname, int followers) {
        JSONObject user = new JSONObject();
        user.put("uid", uid);
        user.put("userId", uid);
        user.put("nickname", nickname);
        user.put("followersCount", followers);
        return user;
    }

    private static JSONObject post(String id, String author, String source, String content, String category, String tag) {
        JSONObject post = new JSONObject();
        post.put("id", id);
        post.put("source", source);
        post.put("content", content);
        JSONObject user = new JSONObject();
        user.put("uid", author);
        post.put("author", user);
        // A higher id gives an earlier time: 899 gives 1699946060000, while 875 gives
        // 1699947500000.
        post.put("createdAt", 1700000000000L - Long.parseLong(id) * 60000L);
        JSONArray images = new JSONArray();
        JSONObject image = new JSONObject();
        // One 30 by 40 image per post, with its key built from the post id.
        image.put("key", "photo-" + id + ".jpg");
        image.put("width", 30);
        image.put("height", 40);
        images.add(image);
        post.put("images", images);
        JSONArray tags = new JSONArray();
        JSONObject t = new JSONObject();
        t.put("id", tag);
        // 1001 is named 多肉 and 1003 绿萝; any other id, such as 1005, falls back to 月季.
        t.put("name", "1001".equals(tag) ? "多肉" : "1003".equals(tag) ? "绿萝" : "月季");
        tags.add(t);
        post.put("tags", tags);
        JSONArray categories = new JSONArray();
        // A null category leaves an empty categories array instead of no key.
        if (category != null) {
            JSONObject c = new JSONObject();
            c.put("id", category);
            categories.add(c);
        }
        post.put("categories", categories);
        // Ranges from 0 to 6; post 899 gets 3.
        post.put("likeNum", Integer.parseInt(id) % 7);
        return post;
    }
}
