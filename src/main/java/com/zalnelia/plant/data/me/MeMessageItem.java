/*
 * Holds one notification and lets it cross Android component boundaries as a Parcelable. fastjson
 * fills it from JSON through the public constructor and setters, and the two date fields use the
 * pattern on their annotations. writeToParcel and the protected Parcel constructor are a matched
 * pair: they must write and read the same fields in the same order, or every later field is read
 * from the wrong position. CREATOR is what Android calls to rebuild an instance from a Parcel.
 */
package com.zalnelia.plant.data.me;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.login.User;

import java.util.Date;

/**
 * A notification. readAt is null while it is unread.
 */
public class MeMessageItem implements Parcelable {

    private String notifyId;
    private String notifyType;
    private String notifySource;
    private String message;
    private String content;
    /**
     * Nested Parcelable, so ImageBean must implement Parcelable for writeToParcel to accept it.
     */
    private ImageBean image;
    private User sender;
    /**
     * The quoted 'T' and 'Z' are literal text in this pattern, not a parsed zone offset; the same
     * holds for readAt.
     */
    @JSONField(format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    private Date createdAt;
    @JSONField(format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    private Date readAt;
    /**
     * Written and read as a nested Parcelable, so NotifyObject must itself be Parcelable.
     */
    private NotifyObject notifyObject;

    public String getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(String notifyId) {
        this.notifyId = notifyId;
    }

    public String getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
    }

    public String getNotifySource() {
        return notifySource;
    }

    public void setNotifySource(String notifySource) {
        this.notifySource = notifySource;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public User getSender() {
        return sender;
    }

    public void setSender(User sender) {
        this.sender = sender;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getReadAt() {
        return readAt;
    }

    public void setReadAt(Date readAt) {
        this.readAt = readAt;
    }

    public NotifyObject getNotifyObject() {
        return notifyObject;
    }

    public void setNotifyObject(NotifyObject notifyObject) {
        this.notifyObject = notifyObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format; the Parcel constructor must read the same sequence.
        dest.writeString(this.notifyId);
        dest.writeString(this.notifyType);
        dest.writeString(this.notifySource);
        dest.writeString(this.message);
        dest.writeString(this.content);
        dest.writeParcelable(this.image, flags);
        dest.writeParcelable(this.sender, flags);
        // A null date is written as -1 and the constructor turns -1 back into null. A real date
        // whose time is exactly -1 ms would therefore also come back as null.
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        dest.writeLong(this.readAt != null ? this.readAt.getTime() : -1);
        dest.writeParcelable(this.notifyObject, flags);
    }

    /**
     * Public no-argument constructor so JSON parsing and callers can create an empty item and fill
     * it through setters.
     */
    public MeMessageItem() {
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them.
     */
    protected MeMessageItem(Parcel in) {
        this.notifyId = in.readString();
        this.notifyType = in.readString();
        this.notifySource = in.readString();
        this.message = in.readString();
        this.content = in.readString();
        // Each nested Parcelable is read with its own class's loader so Android can find that
        // class's CREATOR.
        this.image = in.readParcelable(ImageBean.class.getClassLoader());
        this.sender = in.readParcelable(User.class.getClassLoader());
        long tmpCreatedAt = in.readLong();
        // -1 marks a null date, matching the write side.
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        long tmpReadAt = in.readLong();
        this.readAt = tmpReadAt == -1 ? null : new Date(tmpReadAt);
        this.notifyObject = in.readParcelable(NotifyObject.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild items from a Parcel, and newArray to make typed arrays of them.
     */
    public static final Creator<MeMessageItem> CREATOR = new Creator<MeMessageItem>() {
        @Override
        public MeMessageItem createFromParcel(Parcel source) {
            return new MeMessageItem(source);
        }

        @Override
        public MeMessageItem[] newArray(int size) {
            return new MeMessageItem[size];
        }
    };
}
