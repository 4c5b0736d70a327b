/*
 * Parcelable wrapper around one month string; writeToParcel writes only that string and the Parcel
 * constructor reads it back, so a new field has to be added to both in the same position.
 */
package com.zalnelia.plant.data.find;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A month that has daily plants.
 */
public class DailyPlantMonth implements Parcelable {

    private String month;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString then gives null back, so an unset month
        // survives a round trip.
        dest.writeString(this.month);
    }

    public DailyPlantMonth() {
    }

    protected DailyPlantMonth(Parcel in) {
        this.month = in.readString();
    }

    /**
     * Required under this exact name so Android can rebuild instances and arrays from a Parcel.
     */
    public static final Creator<DailyPlantMonth> CREATOR = new Creator<DailyPlantMonth>() {
        @Override
        public DailyPlantMonth createFromParcel(Parcel source) {
            return new DailyPlantMonth(source);
        }

        @Override
        public DailyPlantMonth[] newArray(int size) {
            return new DailyPlantMonth[size];
        }
    };
}
