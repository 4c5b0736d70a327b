/*
 * Models a user account as a bean filled through setters and passed between components as a
 * Parcelable. writeToParcel and the Parcel constructor visit seventeen fields in one fixed order:
 * seven strings, the avatar and background images, then eight ints. Each side must match the other
 * exactly. The two images go through ImageBean's own Parcelable code. CREATOR always builds a
 * plain User, so subclasses that add fields do not get those fields back from a parcel.
 */
package com.zalnelia.plant.data.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelia.plant.data.ImageBean;

/**
 * A user. uid, id and userId are three ids the server gives. main, follow, comment and like are
 * 0/1 notification settings.
 */
public class User implements Parcelable {

    private String uid;
    private String id;
    private String userId;
    private String nickname;
    private String introduction;
    /** MALE or FEMALE */
    private String gender;
    private String mobile;
    private ImageBean avatar;
    private ImageBean backgroundImage;
    /**
     * An int status parcelled with the other ints; nothing here limits its values.
     */
    private int talentStatus;
    /**
     * Counts held as plain ints with no checks, so a negative or stale value passes through as
     * given.
     */
    private int followersCount;
    private int followeesCount;
    private int main;
    private int follow;
    private int comment;
    private int like;
    /** 1 when the logged-in user follows this user */
    private int followed;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public ImageBean getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(ImageBean backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public int getTalentStatus() {
        return talentStatus;
    }

    public void setTalentStatus(int talentStatus) {
        this.talentStatus = talentStatus;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(int followersCount) {
        this.followersCount = followersCount;
    }

    public int getFolloweesCount() {
        return followeesCount;
    }

    public void setFolloweesCount(int followeesCount) {
        this.followeesCount = followeesCount;
    }

    public int getMain() {
        return main;
    }

    public void setMain(int main) {
        this.main = main;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getFollowed() {
        return followed;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must stay in step with the Parcel constructor; a Parcel carries no field names, so
     * one misplaced write shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.nickname);
        dest.writeString(this.introduction);
        dest.writeString(this.gender);
        dest.writeString(this.mobile);
        // Either image may be null; writeParcelable marks it, and readParcelable then returns
        // null.
        dest.writeParcelable(this.avatar, flags);
        dest.writeParcelable(this.backgroundImage, flags);
        // The eight ints follow the two images in declaration order, from talentStatus to
        // followed.
        dest.writeInt(this.talentStatus);
        dest.writeInt(this.followersCount);
        dest.writeInt(this.followeesCount);
        dest.writeInt(this.main);
        dest.writeInt(this.follow);
        dest.writeInt(this.comment);
        dest.writeInt(this.like);
        dest.writeInt(this.followed);
    }

    public User() {
    }

    /**
     * Protected so CREATOR and subclasses can build from a Parcel; the reads mirror writeToParcel
     * one for one.
     */
    protected User(Parcel in) {
        this.uid = in.readString();
        this.id = in.readString();
        this.userId = in.readString();
        this.nickname = in.readString();
        this.introduction = in.readString();
        this.gender = in.readString();
        this.mobile = in.readString();
        // ImageBean's class loader lets readParcelable find that class and call its CREATOR.
        this.avatar = in.readParcelable(ImageBean.class.getClassLoader());
        this.backgroundImage = in.readParcelable(ImageBean.class.getClassLoader());
        this.talentStatus = in.readInt();
        this.followersCount = in.readInt();
        this.followeesCount = in.readInt();
        this.main = in.readInt();
        this.follow = in.readInt();
        this.comment = in.readInt();
        this.like = in.readInt();
        this.followed = in.readInt();
    }

    /**
     * Always returns a plain User, whichever subclass was written.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
