package com.zalnelia.plant.ui.takephoto;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.App;
import com.zalnelia.plant.data.login.User;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import server.ApiServer;

/** What the publishing tests share: a signed-in user known to the server, and photo files on the device. */
final class Photos {
    /**
     * Holds only static helpers and is never instantiated.
     */
    private Photos() {
    }

    /** Signs "u1" in on the app and makes it known to the server. */
    static void signIn(ApiServer server) {
        // The server and the app get the same uid, userId and nickname, so the signed-in app user
        // is one the server knows.
        JSONObject user = new JSONObject();
        user.put("uid", "u1");
        user.put("userId", "u1");
        user.put("nickname", "小绿");
        server.store().list("users").add(user);
        User me = new User();
        me.setUid("u1");
        me.setUserId("u1");
        me.setNickname("小绿");
        App.getInstance().saveUser(me);
    }

    /** A JPEG photo of one colour, as the gallery or the camera leaves it on the device. */
    static String jpeg(String name, int color) throws IOException {
        // A second call with the same name overwrites the file.
        File file = new File(App.getInstance().getExternalCacheDir(), name + ".jpg");
        // 64×48 is the size FilterTest checks after saving; it reads the middle pixel (32, 24).
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color); // a Canvas draws nothing under Robolectric's legacy graphics
        FileOutputStream out = new FileOutputStream(file);
        // JPEG at quality 95 is lossy, so decoded pixels may differ slightly from color.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        return file.getAbsolutePath();
    }

    static String jpeg(String name) throws IOException {
        return jpeg(name, Color.rgb(60, 140, 70));
    }
}
