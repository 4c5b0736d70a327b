/*
 * Holds three string fields, minid, maxid and count, that travel with a Result. It can be written
 * to an Android Parcel and rebuilt from one, so it can be passed between components.
 */
package com.zalnelia.plant.api.helper;

import android.os.Parcel;
import android.os.Parcelable;

public class Metadata implements Parcelable {
    private String minid;
    private String maxid;
    private String count;

    public String getMinid() {
        return minid;
    }

    public void setMinid(String minid) {
        this.minid = minid;
    }

    public String getMaxid() {
        return maxid;
    }

    public void setMaxid(String maxid) {
        this.maxid = maxid;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this order, and the Parcel constructor reads them back in the same
        // order; changing one order without the other mixes up the values.
        dest.writeString(this.minid);
        dest.writeString(this.maxid);
        dest.writeString(this.count);
    }

    public Metadata() {
    }

    protected Metadata(Parcel in) {
        this.minid = in.readString();
        this.maxid = in.readString();
        this.count = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays when reading from a Parcel.
     */
    public static final Parcelable.Creator<Metadata> CREATOR = new Parcelable.Creator<Metadata>() {
        @Override
        public Metadata createFromParcel(Parcel source) {
            return new Metadata(source);
        }

        @Override
        public Metadata[] newArray(int size) {
            return new Metadata[size];
        }
    };
}
