/*
 * Carries the counts, author and the reader's like and collect flags for one item, and moves them
 * between screens in a Parcel. Eleven fields are written, with the time as a long and the two
 * flags as bytes, and the Parcel constructor reads them back in the same order. A rebuilt copy
 * gets a fresh ShareAttribute from the field initializer and a null dynamicContent.
 */
package com.zalnelia.plant.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.zalnelia.plant.base.manager.share.ShareAttribute;
import com.zalnelia.plant.base.manager.share.ShareContent;
import com.zalnelia.plant.data.login.User;

import java.util.Date;

/**
 * Counts and the reader's own state (liked, collected) of an article or comment. attribute and
 * dynamicContent are set by the screens for sharing and are not parcelled.
 */
public class Operating implements Parcelable {

    private String id;
    private String type;
    /** id of the article this belongs to */
    private String parent;
    /**
     * time uses the same fastjson pattern as ArticleDetail.createdAt; the quoted 'Z' is a literal
     * letter, not a zone offset.
     */
    @JSONField(format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    private Date time;
    private User author;
    private int browseNum;
    private int commentNum;
    private int likeNum;
    private int favoriteNum;
    private boolean like;
    private boolean collect;
    /**
     * The initializer runs in both constructors, so attribute is non-null until setAttribute is
     * given null.
     */
    private ShareAttribute attribute = new ShareAttribute();
    private ShareContent dynamicContent;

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

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public User getAuthor() {
        return author;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getFavoriteNum() {
        return favoriteNum;
    }

    public void setFavoriteNum(int favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public ShareAttribute getAttribute() {
        return attribute;
    }

    public void setAttribute(ShareAttribute attribute) {
        this.attribute = attribute;
    }

    public ShareContent getDynamicContent() {
        return dynamicContent;
    }

    public void setDynamicContent(ShareContent dynamicContent) {
        this.dynamicContent = dynamicContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.parent);
        // A null time is written as -1 and read back as null; every other value becomes a new Date
        // with the same milliseconds.
        dest.writeLong(this.time != null ? this.time.getTime() : -1);
        // writeParcelable stores the author's class name before its data, so a null author is just
        // a null name and reads back as null.
        dest.writeParcelable(this.author, flags);
        dest.writeInt(this.browseNum);
        dest.writeInt(this.commentNum);
        dest.writeInt(this.likeNum);
        dest.writeInt(this.favoriteNum);
        // The two flags go out as bytes, 1 for true and 0 for false.
        dest.writeByte(this.like ? (byte) 1 : (byte) 0);
        dest.writeByte(this.collect ? (byte) 1 : (byte) 0);
    }

    public Operating() {
    }

    /**
     * Reads in write order: id, type, parent, time, author, the four counts, then like and
     * collect.
     */
    protected Operating(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.parent = in.readString();
        long tmpTime = in.readLong();
        this.time = tmpTime == -1 ? null : new Date(tmpTime);
        // The class loader lets readParcelable resolve the stored class name to User.
        this.author = in.readParcelable(User.class.getClassLoader());
        this.browseNum = in.readInt();
        this.commentNum = in.readInt();
        this.likeNum = in.readInt();
        this.favoriteNum = in.readInt();
        this.like = in.readByte() != 0;
        this.collect = in.readByte() != 0;
    }

    /**
     * readParcelable finds this CREATOR by class name when an ArticleDetail rebuilds its operating
     * field.
     */
    public static final Creator<Operating> CREATOR = new Creator<Operating>() {
        @Override
        public Operating createFromParcel(Parcel source) {
            return new Operating(source);
        }

        @Override
        public Operating[] newArray(int size) {
            return new Operating[size];
        }
    };
}
