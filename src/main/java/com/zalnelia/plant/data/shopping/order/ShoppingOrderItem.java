/*
 * A Parcelable with no fields: writeToParcel adds nothing to the Parcel and the Parcel constructor
 * reads nothing, so CREATOR always returns a fresh empty object.
 */
package com.zalnelia.plant.data.shopping.order;

import android.os.Parcel;
import android.os.Parcelable;

public class ShoppingOrderItem implements Parcelable {
    public static final Creator<ShoppingOrderItem> CREATOR = new Creator<ShoppingOrderItem>() {
        @Override
        public ShoppingOrderItem createFromParcel(Parcel in) {
            return new ShoppingOrderItem(in);
        }

        @Override
        public ShoppingOrderItem[] newArray(int size) {
            return new ShoppingOrderItem[size];
        }
    };
    public ShoppingOrderItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected ShoppingOrderItem(Parcel in) {
    }
}
