/*
 * Carries a payment message and a type string and passes them between Android components as a
 * Parcel. writeToParcel writes payMessage and then type, and the Parcel constructor, reached
 * through CREATOR, reads them back in that order. Either value may be null, because writeString
 * and readString carry null through.
 */
package com.zalnelia.plant.data.shopping.order;

import android.os.Parcel;
import android.os.Parcelable;

public class ShoppingOrderPay implements Parcelable {
    public static final Creator<ShoppingOrderPay> CREATOR = new Creator<ShoppingOrderPay>() {
        @Override
        public ShoppingOrderPay createFromParcel(Parcel in) {
            return new ShoppingOrderPay(in);
        }

        @Override
        public ShoppingOrderPay[] newArray(int size) {
            return new ShoppingOrderPay[size];
        }
    };
    private String payMessage;
    private String type;

    public String getPayMessage() {
        return payMessage;
    }

    public void setPayMessage(String payMessage) {
        this.payMessage = payMessage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ShoppingOrderPay() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.payMessage);
        dest.writeString(this.type);
    }

    /**
     * Must read in the order written: payMessage first, then type.
     */
    protected ShoppingOrderPay(Parcel in) {
        this.payMessage = in.readString();
        this.type = in.readString();

    }
}
