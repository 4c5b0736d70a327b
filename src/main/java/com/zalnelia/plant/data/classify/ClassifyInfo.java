/*
 * Holds one category as a plain bean filled through setters, and carries it between Android
 * components by flattening it into a Parcel. writeToParcel and the protected Parcel constructor
 * walk the fields in one fixed order: seven strings, the background image, the owner, four ints,
 * then the favorite flag. Each side must read exactly what the other wrote. CREATOR hands an
 * incoming Parcel to that constructor. The nested ImageBean and User are written through their own
 * Parcelable code, so a change to either class also changes what this parcel holds.
 */
package com.zalnelia.plant.data.classify;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.login.User;

/**
 * A category or topic with its texts, background and owner. isAllowed, isAllowedComment and
 * isShowShareIcon are 0/1 flags.
 */
public class ClassifyInfo implements Parcelable {

    private String id;
    private String type;
    private String title;
    private String subTitle;
    private String description;
    private String contentUrl;
    private String shareUrl;
    private ImageBean background;
    private User owner;
    private int totalAuthors;
    private int isAllowed;
    private int isAllowedComment;
    private int isShowShareIcon;
    /**
     * Kept as a real boolean here, unlike the int flags above, and parcelled as a single byte.
     */
    private boolean favorite;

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

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public ImageBean getBackground() {
        return background;
    }

    public void setBackground(ImageBean background) {
        this.background = background;
    }

    public User getOwner() {
        return owner;
    }

    public void setOwner(User owner) {
        this.owner = owner;
    }

    public int getTotalAuthors() {
        return totalAuthors;
    }

    public void setTotalAuthors(int totalAuthors) {
        this.totalAuthors = totalAuthors;
    }

    public int getIsAllowed() {
        return isAllowed;
    }

    public void setIsAllowed(int isAllowed) {
        this.isAllowed = isAllowed;
    }

    public int getIsAllowedComment() {
        return isAllowedComment;
    }

    public void setIsAllowedComment(int isAllowedComment) {
        this.isAllowedComment = isAllowedComment;
    }

    public int getIsShowShareIcon() {
        return isShowShareIcon;
    }

    public void setIsShowShareIcon(int isShowShareIcon) {
        this.isShowShareIcon = isShowShareIcon;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the Parcel constructor below: adding, removing or reordering a write
     * without the matching read shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.description);
        dest.writeString(this.contentUrl);
        dest.writeString(this.shareUrl);
        // writeParcelable records the object's class before its contents and also accepts null, so
        // a missing background or owner reads back as null.
        dest.writeParcelable(this.background, flags);
        dest.writeParcelable(this.owner, flags);
        dest.writeInt(this.totalAuthors);
        dest.writeInt(this.isAllowed);
        dest.writeInt(this.isAllowedComment);
        dest.writeInt(this.isShowShareIcon);
        // Parcel has no boolean writer here, so true becomes 1 and false becomes 0.
        dest.writeByte(this.favorite ? (byte) 1 : (byte) 0);
    }

    public ClassifyInfo() {
    }

    /**
     * Protected so CREATOR and subclasses can build from a Parcel; it reads in the same order
     * writeToParcel wrote.
     */
    protected ClassifyInfo(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.title = in.readString();
        this.subTitle = in.readString();
        this.description = in.readString();
        this.contentUrl = in.readString();
        this.shareUrl = in.readString();
        // The class loader lets readParcelable find the ImageBean class named in the parcel and
        // call its CREATOR.
        this.background = in.readParcelable(ImageBean.class.getClassLoader());
        this.owner = in.readParcelable(User.class.getClassLoader());
        this.totalAuthors = in.readInt();
        this.isAllowed = in.readInt();
        this.isAllowedComment = in.readInt();
        this.isShowShareIcon = in.readInt();
        // Any non-zero byte reads as true, so 1 becomes true and 0 becomes false.
        this.favorite = in.readByte() != 0;
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances and arrays,
     * so it must keep that exact name.
     */
    public static final Creator<ClassifyInfo> CREATOR = new Creator<ClassifyInfo>() {
        @Override
        public ClassifyInfo createFromParcel(Parcel source) {
            return new ClassifyInfo(source);
        }

        @Override
        public ClassifyInfo[] newArray(int size) {
            return new ClassifyInfo[size];
        }
    };
}
