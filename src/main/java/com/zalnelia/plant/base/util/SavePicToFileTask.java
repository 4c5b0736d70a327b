/*
 * Saves a Bitmap as a full-quality JPEG on a background thread. onStart runs on the UI thread
 * before work begins, and onEnd gets the file path, or null on failure, with the bitmap's size.
 * The file goes in savePath or, when that is blank, a default images folder.
 */
package com.zalnelia.plant.base.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.utils.FileUtils;
import com.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 把图片保存成 jpg 文件，结束时回调文件路径（失败为 null）和图片宽高
 */
public class SavePicToFileTask extends AsyncTask<Bitmap, Void, String> {
    private String savePath;
    private OnSaveCallBack callBack;
    private int width;
    private int height;

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setCallBack(OnSaveCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onPreExecute() {
        if (callBack != null) callBack.onStart();
    }

    @Override
    protected String doInBackground(Bitmap... bitmaps) {
        Bitmap bitmap = bitmaps.length > 0 ? bitmaps[0] : null;
        // With no bitmap, onEnd gets a null path and a width and height of 0.
        if (bitmap == null) return null;
        // Set in the background and read in onPostExecute; AsyncTask makes these writes visible
        // there.
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        String dir = StringUtils.isBlank(savePath) ? FileUtils.getFilePath("/images") : savePath;
        File file = new File(dir, FileUtils.getImgName("plant") + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // A failed compress returns null without flushing; the finally block still closes the
            // stream.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) return null;
            out.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            Logger.e(e, "save picture failed");
            return null;
        } finally {
            // Closed in every case, and close errors are ignored, so a path already returned is
            // kept.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    protected void onPostExecute(String filePath) {
        if (callBack != null) callBack.onEnd(filePath, width, height);
    }

    public interface OnSaveCallBack {
        void onStart();

        void onEnd(String filePath, int width, int height);
    }
}
