/*
 * Uploads images to Qiniu storage through one shared UploadManager and keeps an upload token for
 * five minutes. uploadImageParamTake starts one upload for each image of a ParamTake and counts
 * successes in the shared uploadedCount field. When that count reaches the number of images, it
 * reports success to the registered UploadListener. Each failed or null image reports a failure
 * with the count so far. uploadImage skips images that already have a key; after a successful
 * upload it stores the server key and the file's pixel size on the ImageBean.
 */
package com.zalnelia.plant.base.manager;

import android.graphics.BitmapFactory;
import android.net.Uri;

import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.me.request.RequestUserEdit;
import com.zalnelia.plant.data.takephoto.publish.ParamTake;
import com.facebook.common.internal.Preconditions;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.utils.StringUtils;

import java.util.List;

import org.json.JSONObject;

public class QiniuManager {
    /**
     * Milliseconds at which setToken stored the token. It is 0 before any call, which makes
     * getToken report the token as expired.
     */
    private long tokenTime;
    private String token;

    public void setUploadListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    public void setUploadUserListener(UploadUserListener uploadUserListener) {
        this.uploadUserListener = uploadUserListener;
    }

    private UploadListener uploadListener;
    private UploadUserListener uploadUserListener;

    /**
     * Reset when each batch starts and increased by that batch's callbacks, so only one batch
     * should run at a time.
     */
    private int uploadedCount = 0;

    /**
     * Returns an empty string once five minutes have passed since setToken. For example, a token
     * set at t=0 is returned at 299999 ms and expired at 300000 ms.
     */
    public String getToken() {
        long diff = System.currentTimeMillis() - tokenTime;
        if (diff >= 1000 * 60 * 5/*5 minutes*/) {
            return "";
        }

        return token;
    }

    public void setToken(String token) {
        this.tokenTime = System.currentTimeMillis();
        this.token = token;
    }

    private UploadManager uploadManager;

    public UploadManager getUploadManager() {
        return uploadManager;
    }

    private static QiniuManager instance;

    /**
     * Creates the shared instance on the first call; later calls return the same object.
     */
    public static QiniuManager getInstance() {
        if (instance == null) {
            instance = new QiniuManager();
        }
        return instance;
    }

    private QiniuManager() {
        initUploadManager();
    }

    private void initUploadManager() {
        uploadManager = new UploadManager();
    }

    public void uploadImageParamTake(final ParamTake paramTake, String token) {
        uploadedCount = 0;
        // A null ParamTake or a blank token fails at once, with a null ParamTake and a count of 0.
        if (paramTake == null || StringUtils.isBlank(token)) {
            if (uploadListener != null) {
                uploadListener.uploadFailure(null, uploadedCount);
            }
            return;
        }
        List<ImageBean> imgInfos = paramTake.getImgInfos();
        // A missing or empty image list is reported as a failure, not as success.
        if (imgInfos == null || imgInfos.size() <= 0) {
            if (uploadListener != null) {
                uploadListener.uploadFailure(paramTake, uploadedCount);
            }
            return;
        }
        // size also counts null entries, which never increase the count, so a list with a null
        // image never reaches uploadSuccess.
        final int size = imgInfos.size();
        for (ImageBean imageInfo : imgInfos) {
            if (imageInfo == null) {
                if (uploadListener != null) {
                    uploadListener.uploadFailure(paramTake, uploadedCount);
                }
                continue;
            }
            uploadImage(imageInfo, token, new UploadImageListener() {
                @Override
                public void uploadImageSuccess(ImageBean imageBean) {
                    uploadedCount++;
                    // Example: with three images, the third success makes the count 3 >= 3 and
                    // fires uploadSuccess. Images that already have a key count at once.
                    if (uploadedCount >= size && uploadListener != null) {
                        uploadListener.uploadSuccess(paramTake);
                    }
                }

                @Override
                public void uploadImageFailure(ImageBean imageBean) {
                    // Each failed image calls uploadFailure separately, so one batch can report
                    // several failures.
                    if (uploadListener != null) {
                        uploadListener.uploadFailure(paramTake, uploadedCount);
                    }
                }
            });
        }

    }

    public void uploadImage(final ImageBean imageBean, String token, final UploadImageListener uploadImageListener) {
        Preconditions.checkNotNull(imageBean,"imageBean cannot be null!");
        final String filePath = Uri.parse(imageBean.getUrl()).getPath();
        if(StringUtils.isBlank(filePath)){
            if (uploadImageListener != null) {
                uploadImageListener.uploadImageFailure(imageBean);
            }
            return;
        }
        // A key is set only after a successful upload, so an image that has one is reported as a
        // success without being uploaded again.
        if (StringUtils.isNotBlank(imageBean.getKey())) {
            if (uploadImageListener != null) {
                uploadImageListener.uploadImageSuccess(imageBean);
            }
            return;
        }
        // No key is passed to put; the stored key is read from the server response instead.
        uploadManager.put(filePath, null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // Only status 200 counts as success; any other status goes to the failure
                // callback.
                if (info.statusCode == 200) {
                    String imageKey = response.optString("key", "");
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // Decodes only the image bounds, not the pixels, to get its width and height.
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(filePath, opts);
                    imageBean.setHeight(opts.outHeight);
                    imageBean.setWidth(opts.outWidth);
                    imageBean.setKey(imageKey);
                    if (uploadImageListener != null) {
                        uploadImageListener.uploadImageSuccess(imageBean);
                    }
                } else {
                    if (uploadImageListener != null) {
                        uploadImageListener.uploadImageFailure(imageBean);
                    }
                }
            }
        }, null);
    }

    public interface UploadListener {
        void uploadSuccess(ParamTake paramTake);

        void uploadFailure(ParamTake paramTake, int uploadedCount);
    }

    public interface UploadImageListener {
        void uploadImageSuccess(ImageBean imageBean);

        void uploadImageFailure(ImageBean imageBean);
    }

    public interface UploadUserListener {
        void uploadUserSuccess(RequestUserEdit requestUserEdit);

        void uploadUserFailure(RequestUserEdit requestUserEdit);
    }
}
