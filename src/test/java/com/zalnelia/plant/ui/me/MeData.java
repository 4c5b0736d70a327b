package com.zalnelia.plant.ui.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.ui.main.MainActivity;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import server.ApiServer;

/** What the "me" tests share: the server stand-in, the signed-in seed user (uid 1) and small view helpers. */
public final class MeData {
    /**
     * Static helpers only; never instantiated.
     */
    private MeData() {
    }

    public static ApiServer startServer() {
        ApiServer server = ApiServer.start();
        // The server's base URL is published under api.base.url before any screen is built.
        System.setProperty("api.base.url", server.baseUrl());
        return server;
    }

    /** Signs in the seed user as a login leaves it in the app: the server's user without the password. */
    public static User signIn(ApiServer server) {
        // Cloned so that removing the password leaves the server's own record untouched;
        // fastjson's clone copies the top-level map.
        JSONObject stored = (JSONObject) user(server, "1").clone();
        stored.remove("password");
        // A round trip through JSON text builds the User from the stored fields.
        User user = JSON.parseObject(stored.toJSONString(), User.class);
        App.getInstance().saveUser(user);
        return user;
    }

    public static void signOut() {
        // Saving null is what signing out means here.
        App.getInstance().saveUser(null);
    }

    public static JSONObject user(ApiServer server, String uid) {
        return server.store().find("users", uid);
    }

    /** Another user the server knows. */
    public static JSONObject addUser(ApiServer server, String uid, String nickname) {
        JSONObject user = new JSONObject();
        // The same value goes under id, uid and userId, so whichever of these is matched on finds
        // the user.
        user.put("id", uid);
        user.put("uid", uid);
        user.put("userId", uid);
        user.put("nickname", nickname);
        user.put("gender", "MALE");
        user.put("introduction", nickname + "的简介");
        server.store().list("users").add(user);
        return user;
    }

    /** A post of that user (newest first in "posts"), with one picture the server holds. */
    public static JSONObject addPost(ApiServer server, String id, String uid, String title, String source) {
        JSONObject author = new JSONObject();
        author.put("uid", uid);
        JSONObject image = new JSONObject();
        // This is the file key the server holds; 16 × 16 is the size declared for the picture.
        image.put("key", "avatar-1.png");
        image.put("width", 16);
        image.put("height", 16);
        com.alibaba.fastjson.JSONArray images = new com.alibaba.fastjson.JSONArray();
        images.add(image);
        JSONObject post = new JSONObject();
        post.put("id", id);
        post.put("source", source);
        post.put("title", title);
        post.put("content", title + "的记录");
        post.put("author", author);
        post.put("createdAt", System.currentTimeMillis());
        post.put("images", images);
        post.put("imageForList", image);
        post.put("tags", new com.alibaba.fastjson.JSONArray());
        // Index 0 keeps "posts" newest first.
        server.store().list("posts").add(0, post);
        return post;
    }

    /** A picture on the device, as the gallery leaves it. */
    public static String picture(String name) throws IOException {
        File file = new File(App.getInstance().getExternalCacheDir(), name + ".png");
        // 40 × 30 pixels in one solid colour. PNG is lossless, so the quality of 100 is ignored.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.rgb(60, 140, 70));
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getAbsolutePath();
    }

    /** The gallery's answer: the picked paths (Matisse's result). */
    public static Intent picked(String... paths) {
        return new Intent().putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(Arrays.asList(paths)));
    }

    public static void click(View view) {
        // Idling the main looper runs the work the click posted, so callers can assert straight
        // after.
        view.performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The first TextView under root showing exactly this text, or null. */
    public static TextView find(View root, String text) {
        // contentEquals compares the whole CharSequence, styled text included, so only an exact
        // match is returned, never a substring.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The list row (a direct child of a RecyclerView) that holds this view. */
    public static View row(View view) {
        View v = view;
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The program's main screen with the me tab ("我的") tapped. */
    public static FragmentActivity meTab() {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tap goes to the label's parent, the tab item that holds it.
        click((View) find(main.findViewById(R.id.view_tabbar), "我的").getParent());
        return main;
    }

    /** Taps the view and sets up the screen that the tap started, which must be of that type. */
    public static <T extends Activity> T open(Activity from, View tap, Class<T> type) {
        click(tap);
        Intent intent = nextStarted(from);
        // Fails at once if the tap started some other screen.
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen this one started last (null when none). */
    public static Intent nextStarted(Activity activity) {
        // Robolectric removes the intent it returns, so each started screen is seen once; a second
        // call for the same tap gets null.
        return shadowOf(activity).getNextStartedActivity();
    }
}
