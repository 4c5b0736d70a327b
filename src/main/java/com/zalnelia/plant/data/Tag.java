/*
 * A tag with an id, name and title that travels between screens in a Parcel; the three strings are
 * written and read in the same order, and a rebuilt Tag has select false.
 */
package com.zalnelia.plant.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tag of the home/find screens. select is UI state only and is not parcelled.
 */
public class Tag implements Parcelable {

    private String id;
    private String name;
    private String title;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, name, title must match the Parcel constructor; all three are strings, so a
        // swap would not fail but would exchange their values.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.title);
    }

    public Tag() {
    }

    protected Tag(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.title = in.readString();
    }

    /**
     * Parcel readers rebuild a Tag through this CREATOR, and newArray gives them typed arrays.
     */
    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel source) {
            return new Tag(source);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };
}
