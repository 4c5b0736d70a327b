/*
 * Holds one article as parsed from server JSON and passes it between screens through a Parcel.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order with the
 * same types, because the constructor reads blindly and one mismatch shifts every later value.
 * Nested objects such as author, images, tags, categories and operating are written through their
 * own Parcelable code. children holds further ArticleDetail instances, so the same code runs again
 * for each of them.
 */
package com.zalnelia.plant.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.zalnelia.plant.data.classify.ClassifyInfo;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.data.takephoto.publish.Label;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * An article (post, album, topic, encyclopaedia entry...) with its images, author and counts.
 * edit and position are UI state only and are not parcelled.
 */
public class ArticleDetail implements Parcelable {

    private String id;
    private String title;
    private String subTitle;
    private String content;
    private String contentUrl;
    private String shareUrl;
    private String labelsStr;
    /** ALBUM, LETTER, TOPIC, ENCYCLOPAEDIC ... */
    private String source;
    private int status;
    private User author;
    /**
     * fastjson parses createdAt with this pattern; the quoted 'Z' is matched as a literal letter,
     * not read as a time zone offset.
     */
    @JSONField(format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    private Date createdAt;
    private ArrayList<ImageBean> images;
    private ImageBean imageForList;
    private List<Label> tags;
    private ArrayList<ClassifyInfo> categories;
    /**
     * Nested articles of the same type; each one is parcelled in full, including its own children.
     */
    private ArrayList<ArticleDetail> children;
    private Operating operating;
    private int browseNum;
    private int commentNum;
    private int likeNum;
    private int favoriteNum;
    private int totalAuthors;
    private int totalPosts;
    private boolean liked;
    private boolean favorite;
    private boolean edit;
    private int position;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getLabelsStr() {
        return labelsStr;
    }

    public void setLabelsStr(String labelsStr) {
        this.labelsStr = labelsStr;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public User getAuthor() {
        return author;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public ArrayList<ImageBean> getImages() {
        return images;
    }

    public void setImages(ArrayList<ImageBean> images) {
        this.images = images;
    }

    public ImageBean getImageForList() {
        return imageForList;
    }

    public void setImageForList(ImageBean imageForList) {
        this.imageForList = imageForList;
    }

    public List<Label> getTags() {
        return tags;
    }

    public void setTags(List<Label> tags) {
        this.tags = tags;
    }

    public ArrayList<ClassifyInfo> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<ClassifyInfo> categories) {
        this.categories = categories;
    }

    public ArrayList<ArticleDetail> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<ArticleDetail> children) {
        this.children = children;
    }

    public Operating getOperating() {
        return operating;
    }

    public void setOperating(Operating operating) {
        this.operating = operating;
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

    public void setFavoriteNum(int favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

    public int getTotalAuthors() {
        return totalAuthors;
    }

    public void setTotalAuthors(int totalAuthors) {
        this.totalAuthors = totalAuthors;
    }

    public int getTotalPosts() {
        return totalPosts;
    }

    public void setTotalPosts(int totalPosts) {
        this.totalPosts = totalPosts;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.content);
        dest.writeString(this.contentUrl);
        dest.writeString(this.shareUrl);
        dest.writeString(this.labelsStr);
        dest.writeString(this.source);
        dest.writeInt(this.status);
        dest.writeParcelable(this.author, flags);
        // A missing date is written as -1 and the constructor turns -1 back into null; any other
        // value, 0 included, is rebuilt as a Date with the same milliseconds.
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        // writeTypedList stores a null list as a length of -1, which createTypedArrayList turns
        // back into null, so a null list stays null and an empty list stays empty.
        dest.writeTypedList(this.images);
        dest.writeParcelable(this.imageForList, flags);
        dest.writeTypedList(this.tags);
        // categories are read back through ClassifyInfo.CREATOR, so that class's own write and
        // read order must match as well.
        dest.writeTypedList(this.categories);
        dest.writeTypedList(this.children);
        dest.writeParcelable(this.operating, flags);
        dest.writeInt(this.browseNum);
        dest.writeInt(this.commentNum);
        dest.writeInt(this.likeNum);
        dest.writeInt(this.favoriteNum);
        dest.writeInt(this.totalAuthors);
        dest.writeInt(this.totalPosts);
        dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.favorite ? (byte) 1 : (byte) 0);
    }

    public ArticleDetail() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; every field not read here keeps its Java
     * default, so edit comes back false and position 0.
     */
    protected ArticleDetail(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.subTitle = in.readString();
        this.content = in.readString();
        this.contentUrl = in.readString();
        this.shareUrl = in.readString();
        this.labelsStr = in.readString();
        this.source = in.readString();
        this.status = in.readInt();
        // readParcelable needs a class loader that can resolve the class name stored by
        // writeParcelable; a null author was written as a null name and reads back as null.
        this.author = in.readParcelable(User.class.getClassLoader());
        long tmpCreatedAt = in.readLong();
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        // tags are rebuilt as an ArrayList through Label.CREATOR, whatever List type the original
        // held.
        this.images = in.createTypedArrayList(ImageBean.CREATOR);
        this.imageForList = in.readParcelable(ImageBean.class.getClassLoader());
        this.tags = in.createTypedArrayList(Label.CREATOR);
        this.categories = in.createTypedArrayList(ClassifyInfo.CREATOR);
        // Uses this class's own CREATOR to rebuild nested articles; the static field is already
        // set before any instance is built from a Parcel.
        this.children = in.createTypedArrayList(ArticleDetail.CREATOR);
        this.operating = in.readParcelable(Operating.class.getClassLoader());
        this.browseNum = in.readInt();
        this.commentNum = in.readInt();
        this.likeNum = in.readInt();
        this.favoriteNum = in.readInt();
        this.totalAuthors = in.readInt();
        this.totalPosts = in.readInt();
        // Any non-zero byte reads as true, matching the 1 and 0 written above.
        this.liked = in.readByte() != 0;
        this.favorite = in.readByte() != 0;
    }

    /**
     * Parcel readers rebuild instances through CREATOR; newArray supplies typed arrays when an
     * array of articles is read.
     */
    public static final Creator<ArticleDetail> CREATOR = new Creator<ArticleDetail>() {
        @Override
        public ArticleDetail createFromParcel(Parcel source) {
            return new ArticleDetail(source);
        }

        @Override
        public ArticleDetail[] newArray(int size) {
            return new ArticleDetail[size];
        }
    };
}
