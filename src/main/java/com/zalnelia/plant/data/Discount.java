/*
 * Holds a shop item's discount, a price, three texts and three date strings, and passes it between
 * screens in a Parcel. The write method and the Parcel constructor list the same seven fields in
 * the same order, so a field added to one must go to the same position in the other.
 */
package com.zalnelia.plant.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Discount of a shop item. The dates are strings because callers compare them with
 * Utils.compareDate(String, String).
 */
public class Discount implements Parcelable {

    /**
     * A float price, so amounts such as 0.1 are held only approximately and sums or displays may
     * need rounding.
     */
    private float price;
    private String activity;
    private String description;
    private String statusText;
    private String validStart;
    private String validEnd;
    /**
     * Kept like validStart and validEnd as plain text; nothing in this class parses or checks the
     * format.
     */
    private String currentTime;

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getValidStart() {
        return validStart;
    }

    public void setValidStart(String validStart) {
        this.validStart = validStart;
    }

    public String getValidEnd() {
        return validEnd;
    }

    public void setValidEnd(String validEnd) {
        this.validEnd = validEnd;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the layout the Parcel constructor reads back: the float first, then six
     * strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.price);
        dest.writeString(this.activity);
        dest.writeString(this.description);
        dest.writeString(this.statusText);
        dest.writeString(this.validStart);
        dest.writeString(this.validEnd);
        dest.writeString(this.currentTime);
    }

    public Discount() {
    }

    protected Discount(Parcel in) {
        this.price = in.readFloat();
        this.activity = in.readString();
        this.description = in.readString();
        this.statusText = in.readString();
        this.validStart = in.readString();
        this.validEnd = in.readString();
        this.currentTime = in.readString();
    }

    public static final Creator<Discount> CREATOR = new Creator<Discount>() {
        @Override
        public Discount createFromParcel(Parcel source) {
            return new Discount(source);
        }

        @Override
        public Discount[] newArray(int size) {
            return new Discount[size];
        }
    };
}
