// Stand-in for com.utils.FileUtils (not served): unique image names and storage directories.
package com.utils;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class FileUtils {

    private static final AtomicInteger COUNTER = new AtomicInteger();

    /** A unique file name ending with the tag, e.g. IMG_20180507_101500_1_crop. */
    public static String getImgName(String tag) {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return "IMG_" + time + "_" + COUNTER.incrementAndGet() + "_" + tag;
    }

    /** The absolute directory relDir under external storage, created if missing. */
    public static String getFilePath(String relDir) {
        File dir = new File(Environment.getExternalStorageDirectory(), relDir);
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
