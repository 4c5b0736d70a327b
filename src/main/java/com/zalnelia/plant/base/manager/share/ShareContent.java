/*
 * Plain holder that a share request reads. The caller sets the id and type, the texts, the link
 * and either an image URL or a Bitmap, and nothing is validated here.
 */
package com.zalnelia.plant.base.manager.share;

import android.graphics.Bitmap;

/**
 * What is shared: the shared object's id and type (reported to the server after a share), the
 * texts, link and picture, and the ShareSDK share type (2 for a picture).
 */
public class ShareContent {

    private String id;
    private String type;
    private String title;
    private String text;
    private String url;
    /**
     * Has a setter but no getter, so nothing in this class reads it back.
     */
    private String titleUrl;
    private String imageUrl;
    private Bitmap imageBitmap;
    /**
     * musicUrl and site have getters but no setters, so nothing in this class ever gives them a
     * value.
     */
    private String musicUrl;
    private String site;
    /**
     * Defaults to 0 when setShareType is never called.
     */
    private int shareType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public String getSite() {
        return site;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
