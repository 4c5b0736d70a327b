/*
 * Models one daily-plant entry that fastjson fills from JSON and that is passed between components
 * as a Parcelable. writeToParcel and the Parcel constructor visit all thirteen fields in the same
 * order, so any change to one must be mirrored in the other. The single Date field is flattened to
 * its millisecond value, with -1 standing for null. The nested ImageBean goes through its own
 * Parcelable code. CREATOR builds instances from the Parcel constructor.
 */
package com.zalnelia.plant.data.find;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.zalnelia.plant.data.ImageBean;

import java.util.Date;

/**
 * The plant of a day. related is the id of an article about it.
 */
public class DailyPlant implements Parcelable {

    private String id;
    private String title;
    private String content;
    private String plant;
    /**
     * Unlike image below, background is a plain string and is parcelled with writeString.
     */
    private String background;
    private ImageBean image;
    private String shareUrl;
    private String related;
    /**
     * fastjson parses and writes this field with the given pattern; the quoted 'Z' is matched as
     * literal text, not read as a time-zone offset.
     */
    @JSONField(format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    private Date displayedAt;
    /**
     * Parcelled as a plain string right after displayedAt, so its position depends on the long
     * written before it.
     */
    private String ENTime;
    private String ENTimeMonth;
    private String weekday;
    private String lunarTerm;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPlant() {
        return plant;
    }

    public void setPlant(String plant) {
        this.plant = plant;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getRelated() {
        return related;
    }

    public void setRelated(String related) {
        this.related = related;
    }

    public Date getDisplayedAt() {
        return displayedAt;
    }

    public void setDisplayedAt(Date displayedAt) {
        this.displayedAt = displayedAt;
    }

    public String getENTime() {
        return ENTime;
    }

    public void setENTime(String ENTime) {
        this.ENTime = ENTime;
    }

    public String getENTimeMonth() {
        return ENTimeMonth;
    }

    public void setENTimeMonth(String ENTimeMonth) {
        this.ENTimeMonth = ENTimeMonth;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public String getLunarTerm() {
        return lunarTerm;
    }

    public void setLunarTerm(String lunarTerm) {
        this.lunarTerm = lunarTerm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the constructor below, since a Parcel carries no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.plant);
        dest.writeString(this.background);
        // A null image is allowed: writeParcelable marks it, and readParcelable returns null.
        dest.writeParcelable(this.image, flags);
        dest.writeString(this.shareUrl);
        dest.writeString(this.related);
        // A Date cannot go into the parcel directly, so it is written as milliseconds since the
        // epoch, and -1 marks a null date.
        dest.writeLong(this.displayedAt != null ? this.displayedAt.getTime() : -1);
        dest.writeString(this.ENTime);
        dest.writeString(this.ENTimeMonth);
        dest.writeString(this.weekday);
        dest.writeString(this.lunarTerm);
    }

    public DailyPlant() {
    }

    /**
     * Protected so CREATOR and subclasses can rebuild an instance from the parcel.
     */
    protected DailyPlant(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.plant = in.readString();
        this.background = in.readString();
        this.image = in.readParcelable(ImageBean.class.getClassLoader());
        this.shareUrl = in.readString();
        this.related = in.readString();
        // Reads the long written for displayedAt: -1 gives null, and any other value, for example
        // 0, becomes new Date(0).
        long tmpDisplayedAt = in.readLong();
        this.displayedAt = tmpDisplayedAt == -1 ? null : new Date(tmpDisplayedAt);
        this.ENTime = in.readString();
        this.ENTimeMonth = in.readString();
        this.weekday = in.readString();
        this.lunarTerm = in.readString();
    }

    /**
     * Android looks this field up by the name CREATOR to rebuild parcelled instances and arrays.
     */
    public static final Creator<DailyPlant> CREATOR = new Creator<DailyPlant>() {
        @Override
        public DailyPlant createFromParcel(Parcel source) {
            return new DailyPlant(source);
        }

        @Override
        public DailyPlant[] newArray(int size) {
            return new DailyPlant[size];
        }
    };
}
