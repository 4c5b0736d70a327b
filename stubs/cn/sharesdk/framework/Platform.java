// Stand-in for ShareSDK's cn.sharesdk.framework.Platform: no client app here; sign-in hands back the user id a test sets, a share completes at once.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;

public class Platform {

    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    /** The user id the platform signs in as; null (the default) means the user backs out. */
    private static String userId;

    /** For tests: what the last share sent. */
    public static ShareParams lastShared;

    private final String name;
    private PlatformActionListener listener;
    private boolean valid;

    Platform(String name) {
        this.name = name;
    }

    /** For tests: the id (WeChat unionid) that the next sign-in hands back, or null for a cancelled sign-in. */
    public static void setUserId(String id) {
        userId = id;
    }

    public boolean isValid() {
        return valid;
    }

    public void removeAccount() {
        valid = false;
    }

    /**
     * Ignored here; ShareSDK uses it to turn client sign-in off or on.
     */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Signs in as the test-set user; without one the sign-in is cancelled. */
    public void authorize() {
        // A successful sign-in calls no listener here, unlike ShareSDK, which reports onComplete.
        valid = userId != null;
        if (!valid && listener != null) {
            listener.onCancel(this, ACTION_AUTHORIZING);
        }
    }

    /** Reports the signed-in user's profile; nothing when no one is signed in. */
    public void showUser(String account) {
        if (!valid || listener == null) return;
        HashMap<String, Object> res = new HashMap<>();
        res.put("unionid", userId);
        listener.onComplete(this, ACTION_USER_INFOR, res);
    }

    public void share(ShareParams params) {
        lastShared = params;
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    public static class ShareParams {
        public String text;
        private String title;
        private String imageUrl;
        private Bitmap imageData;
        private String url;
        private String musicUrl;
        private String titleUrl;
        private String site;
        private String siteUrl;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setMusicUrl(String musicUrl) {
            this.musicUrl = musicUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
