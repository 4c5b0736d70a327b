package com.zalnelia.plant.ui.takephoto.articledetail;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.App;
import com.zalnelia.plant.data.Operating;
import com.zalnelia.plant.data.login.User;

import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/** Shared set-up of the post tests: the server with the seed posts, their authors as users, sign-in. */
public final class PostFixtures {
    /**
     * Static helpers only; never instantiated.
     */
    private PostFixtures() {
    }

    /** Starts the server, points the app at it and makes sure the post authors (u101, u102) and u103 exist. */
    public static ApiServer start() {
        ApiServer server = ApiServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        addUser(server, "u101", "绿手指");
        addUser(server, "u102", "多肉控");
        addUser(server, "u103", "花友");
        // The saved user is cleared so every test starts signed out; stop() clears it again after
        // the test.
        App.getInstance().saveUser(null);
        return server;
    }

    public static void stop() {
        App.getInstance().saveUser(null);
        ApiServer.stop();
    }

    private static void addUser(ApiServer server, String uid, String nickname) {
        for (Object o : server.store().list("users")) {
            // An existing uid is left as it is, so calling start again adds no duplicate users.
            if (uid.equals(((JSONObject) o).getString("uid"))) return;
        }
        JSONObject user = new JSONObject();
        user.put("uid", uid);
        // uid and userId are set to the same value, here and in signIn.
        user.put("userId", uid);
        user.put("nickname", nickname);
        server.store().list("users").add(user);
    }

    public static void signIn(String uid) {
        User user = new User();
        user.setUid(uid);
        user.setUserId(uid);
        App.getInstance().saveUser(user);
    }

    /** The stored post (or album photo) with this id. */
    public static JSONObject post(ApiServer server, String id) {
        for (Object o : server.store().list("posts")) {
            JSONObject post = (JSONObject) o;
            if (id.equals(post.getString("id"))) return post;
        }
        // Fails the test naming the id, rather than returning null.
        throw new AssertionError("no post " + id);
    }

    /** The operating of a post card, as the lists hand it to UserOperatingView. */
    public static Operating operating(String id, String type, String authorUid) {
        Operating operating = new Operating();
        operating.setId(id);
        operating.setType(type);
        User author = new User();
        author.setUid(authorUid);
        operating.setAuthor(author);
        return operating;
    }

    /** The view showing this text in the latest dialog (share menu, report menu). */
    public static View dialogText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A latest dialog that was dismissed counts as no dialog.
        if (dialog == null || !dialog.isShowing()) throw new AssertionError("no dialog shown");
        View found = find(dialog.getWindow().getDecorView(), text);
        if (found == null) throw new AssertionError("no \"" + text + "\" in the dialog");
        return found;
    }

    /** Whether the latest dialog is showing and shows this text. */
    public static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
    }

    /**
     * Depth-first search for a TextView whose whole text equals this one; the first match wins.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
