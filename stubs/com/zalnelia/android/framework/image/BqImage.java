// Stand-in for the image framework's com.zalnelia.android.framework.image.BqImage (not served): size presets and
// the loader (file path, file:// URI, http(s) URL) shared with BqImageView.
package com.zalnelia.android.framework.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class BqImage {

    private static final String TAG = "BqImage";

    /** Small thumbnails (avatars, quoted images, rows of many pictures). */
    public static class a {
        public static int a = 200;
        public static int b = 200;
    }

    /** Half-screen pictures (two-column grids). */
    public static class b {
        public static int a = 540;
        public static int b = 540;
    }

    /** Full-width pictures. */
    public static class c {
        public static int a = 1080;
        public static int b = 1080;
    }

    /** Icons and list pictures. */
    public static class Size {
        public static int width = 300;
        public static int height = 300;
        public static int WIDTH = 300;
        public static int HEIGHT = 300;
    }

    public static class ScreenSize {
        public static int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        public static int height = Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** Tag icons, and the widest picture shown in the photo viewer. */
    public static class ImageSize {
        public static int width = 150;
        public static int height = 150;
        public static int MAX_WIDTH = 1080;
    }

    public static class Constant {
        public static int IMAGE_MAX_WIDTH = 1080;
        public static int IMAGE_MAX_HEIGHT = 1920;
    }

    /** Largest side of a decoded picture. */
    private static final int MAX_SIDE = 4096;

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "BqImage");
            thread.setDaemon(true);
            return thread;
        }
    });

    /** Decodes the picture in the background; the callback runs on that thread, and not at all on failure. */
    public static void loadBitmap(final String uri, final BqImageCallback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = decode(uri, 0, 0);
                } catch (IOException e) {
                    Log.w(TAG, "load failed: " + uri, e);
                }
                if (bitmap != null && callback != null) {
                    callback.onBitmapLoaded(bitmap);
                }
            }
        });
    }

    static boolean isHttp(String uri) {
        return uri.startsWith("http://") || uri.startsWith("https://");
    }

    static String filePath(String uri) {
        return uri.startsWith("file://") ? uri.substring("file://".length()) : uri;
    }

    /** Decodes an http(s) URL, a file:// URI or a file path, sampled down to about reqW x reqH; null if no picture. */
    static Bitmap decode(String uri, int reqW, int reqH) throws IOException {
        byte[] data = isHttp(uri) ? fetch(uri) : readFile(filePath(uri));
        if (data == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = sampleSize(options, reqW, reqH);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /** Halves while the picture still covers reqW x reqH (0 = no hint), and until no side exceeds MAX_SIDE. */
    private static int sampleSize(BitmapFactory.Options bounds, int reqW, int reqH) {
        int sample = 1;
        while (reqW > 0 && reqH > 0
                && bounds.outWidth / (sample * 2) >= reqW && bounds.outHeight / (sample * 2) >= reqH) {
            sample *= 2;
        }
        while (bounds.outWidth / sample > MAX_SIDE || bounds.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        return sample;
    }

    private static byte[] fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            return readAll(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readFile(String path) throws IOException {
        File file = new File(path);
        return file.isFile() ? readAll(new FileInputStream(file)) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
