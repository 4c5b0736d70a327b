/*
 * Describes one image and copies it field by field into a Parcel and back. Nine fields travel
 * through the Parcel and the write method and Parcel constructor must keep the same order and
 * types. position and tempWidth are not written, so after a round trip both read as 0.
 */
package com.zalnelia.plant.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image as the server describes it (url, thumbnail, Qiniu key, size). Also sent back to the
 * server as JSON when publishing, and parcelled between screens.
 */
public class ImageBean implements Parcelable {

    private String url;
    private String thumbnail;
    private String key;
    private int width;
    private int height;
    private String title;
    private String content;
    private int size;
    private boolean mainImage;
    private int position;
    /**
     * tempWidth, like position, is left out of the Parcel, so a screen that relies on it must set
     * it again on a rebuilt copy.
     */
    private int tempWidth;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isMainImage() {
        return mainImage;
    }

    public void setMainImage(boolean mainImage) {
        this.mainImage = mainImage;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getTempWidth() {
        return tempWidth;
    }

    public void setTempWidth(int tempWidth) {
        this.tempWidth = tempWidth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.thumbnail);
        dest.writeString(this.key);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeInt(this.size);
        // mainImage becomes one byte, 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte(this.mainImage ? (byte) 1 : (byte) 0);
    }

    public ImageBean() {
    }

    /**
     * Reads the nine values in write order; since url, thumbnail and key are all strings, a
     * swapped line would not fail but would silently exchange their values.
     */
    protected ImageBean(Parcel in) {
        this.url = in.readString();
        this.thumbnail = in.readString();
        this.key = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.size = in.readInt();
        this.mainImage = in.readByte() != 0;
    }

    /**
     * ArticleDetail passes this CREATOR to createTypedArrayList, and readParcelable finds it by
     * class name when it rebuilds a single ImageBean.
     */
    public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel source) {
            return new ImageBean(source);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };
}
