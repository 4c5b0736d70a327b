package com.zalnelia.plant.ui.find;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;

import java.time.Duration;

import server.ApiServer;

/** A plain host screen, the authors of the seeded posts, and list helpers for the find tests. */
public final class FindData {
    private FindData() {
    }

    /**
     * A bare BaseActivity that the find screens are started from. No test needs anything from its
     * content.
     */
    public static class HostActivity extends BaseActivity {
        @Override
        public int getLayoutID() {
            return R.layout.base_noactionbar_act;
        }
    }

    /**
     * The data of other areas the find screens read, set to a known state: users u101 and u102, the posts
     * (two photo posts of u102 and u101, the first in topic 201, and three encyclopedia articles) and the
     * labels (three groups: 多肉植物 with 多肉 and 仙人掌, 观叶植物 with 绿萝 and 龟背竹, 开花植物 with 月季).
     */
    public static void fixtures(ApiServer server) {
        user(server, "u101", "绿手指");
        user(server, "u102", "多肉控");
        JSONArray posts = server.store().list("posts");
        // Cleared so the lists hold exactly these entries. The insertion order is the order the
        // screens list them.
        posts.clear();
        // Post 3 is the only one with category 201, which makes it the post of topic 201. Its
        // title is empty.
        posts.add(post("3", "UPLOAD", "", "窗台上的多肉终于出状态了", "u102", "1001", "多肉", "201", 3));
        posts.add(post("2", "UPLOAD", "四月的阳台", "阳台上的月季开了第一朵", "u101", "1005", "月季", null, 5));
        posts.add(post("1", "ENCYCLOPAEDIC", "绿萝", "绿萝耐阴，适合室内水培或土培", "u101", "1003", "绿萝", null, 8));
        posts.add(post("501", "ENCYCLOPAEDIC", "月季", "月季四季开花，喜阳光", "u101", "1005", "月季", null, 0));
        posts.add(post("502", "ENCYCLOPAEDIC", "仙人掌", "仙人掌耐旱，少浇水", "u101", "1002", "仙人掌", null, 0));
        JSONArray labels = server.store().list("labels");
        labels.clear();
        labels.add(label("101", "多肉植物", "1001", "多肉", "1002", "仙人掌"));
        labels.add(label("102", "观叶植物", "1003", "绿萝", "1004", "龟背竹"));
        labels.add(label("103", "开花植物", "1005", "月季"));
    }

    private static JSONObject post(String id, String source, String title, String content, String author,
                                   String tagId, String tagName, String category, int likes) {
        JSONObject post = new JSONObject();
        post.put("id", id);
        post.put("source", source);
        post.put("title", title);
        post.put("content", content);
        JSONObject user = new JSONObject();
        user.put("uid", author);
        post.put("author", user);
        JSONObject image = new JSONObject();
        // Every post gets the same 48×64 image, both in images and as imageForList.
        image.put("key", "find-plant-1.png");
        image.put("width", 48);
        image.put("height", 64);
        JSONArray images = new JSONArray();
        images.add(image);
        post.put("images", images);
        post.put("imageForList", image);
        JSONObject tag = new JSONObject();
        tag.put("id", tagId);
        tag.put("name", tagName);
        JSONArray tags = new JSONArray();
        tags.add(tag);
        post.put("tags", tags);
        JSONArray categories = new JSONArray();
        // A null category leaves an empty array rather than no key.
        if (category != null) {
            JSONObject c = new JSONObject();
            c.put("id", category);
            categories.add(c);
        }
        post.put("categories", categories);
        post.put("likeNum", likes);
        return post;
    }

    /**
     * tags are read as id, name pairs, so the count must be even, or tags[i + 1] throws. The name
     * is also written as title.
     */
    private static JSONObject label(String id, String name, String... tags) {
        JSONObject label = new JSONObject();
        label.put("id", id);
        label.put("name", name);
        JSONArray list = new JSONArray();
        for (int i = 0; i < tags.length; i += 2) {
            JSONObject tag = new JSONObject();
            tag.put("id", tags[i]);
            tag.put("name", tags[i + 1]);
            tag.put("title", tags[i + 1]);
            list.add(tag);
        }
        label.put("tags", list);
        return label;
    }

    public static void user(ApiServer server, String uid, String nickname) {
        // An existing uid is left alone, so a second call never replaces the first nickname or
        // adds a duplicate.
        if (server.store().find("users", uid) != null) return;
        JSONObject user = new JSONObject();
        user.put("id", uid);
        user.put("uid", uid);
        user.put("userId", uid);
        user.put("nickname", nickname);
        server.store().list("users").add(user);
    }

    /** Lets the main looper's clock pass (the search box waits 600 ms after the last key). */
    public static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Drags the list up from its end and lets go, as a user asks for the next page. */
    public static void pullUp(View pull) {
        // The view is given a 1080×20000 size first, because an unmeasured view has no area to
        // drag in.
        pull.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        pull.layout(0, 0, 1080, 20000);
        long t = SystemClock.uptimeMillis();
        // DOWN at 1000, MOVEs at 950, 900 and 600, and UP at 500, each 10 ms apart. That is a 500
        // px drag upward.
        float[] ys = {1000, 950, 900, 600, 500};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, action, 500, ys[i], 0);
            pull.dispatchTouchEvent(event);
            // obtain takes the event from a shared pool, and recycle hands it back once it has
            // been dispatched.
            event.recycle();
        }
    }

    /** The first view under root showing exactly this text (menus and sheets have no ids). */
    public static View withText(View root, String text) {
        // Depth-first in child order, with root checked before its children. The whole text must
        // match, not a part of it.
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays the list out (as the screen would) and gives the item view at that adapter position. */
    public static View item(RecyclerView list, int position) {
        // A RecyclerView binds no holders until it is measured and laid out. At 5000 px tall,
        // positions beyond the rows that fit return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
