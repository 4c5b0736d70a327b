/*
 * Holds one order as shown in the user's order list: id, status code and text, total payment, the
 * bought items and delivery details. It implements Parcelable so an order can be passed between
 * screens. writeToParcel and the protected Parcel constructor must keep the same field order.
 * check is a UI flag that the Parcel pair leaves out.
 */
package com.zalnelia.plant.data.me;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelia.plant.data.ShoppingItem;
import com.zalnelia.plant.data.shopping.ShoppingDeliveryInfo;

import java.util.List;

/**
 * One of my orders. check is UI state only and is not parcelled.
 */
public class MeOrderItem implements Parcelable {

    private String id;
    private int status;
    private String statusText;
    private float totalPayment;
    /**
     * Parcelled with writeTypedList, so ShoppingItem must be Parcelable and expose a CREATOR.
     */
    private List<ShoppingItem> items;
    private String deliveryName;
    private ShoppingDeliveryInfo deliveryInfo;
    /**
     * Because writeToParcel skips it, an order rebuilt from a Parcel always has check set to
     * false.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public float getTotalPayment() {
        return totalPayment;
    }

    public void setTotalPayment(float totalPayment) {
        this.totalPayment = totalPayment;
    }

    public List<ShoppingItem> getItems() {
        return items;
    }

    public void setItems(List<ShoppingItem> items) {
        this.items = items;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public ShoppingDeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(ShoppingDeliveryInfo deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the Parcel layout and must match the reads in the Parcel
        // constructor one for one.
        dest.writeString(this.id);
        dest.writeInt(this.status);
        dest.writeString(this.statusText);
        dest.writeFloat(this.totalPayment);
        // writeTypedList records a null list as a marker, and createTypedArrayList on the read
        // side returns null for it, so null survives the round trip.
        dest.writeTypedList(this.items);
        dest.writeString(this.deliveryName);
        dest.writeParcelable(this.deliveryInfo, flags);
    }

    /**
     * Public no-argument constructor for JSON parsing and callers that fill the order through
     * setters.
     */
    public MeOrderItem() {
    }

    /**
     * Reads fields in writeToParcel's order; check is not read and keeps its default false.
     */
    protected MeOrderItem(Parcel in) {
        this.id = in.readString();
        this.status = in.readInt();
        this.statusText = in.readString();
        this.totalPayment = in.readFloat();
        // Uses ShoppingItem.CREATOR directly instead of a class loader, because the list was
        // written as a typed list.
        this.items = in.createTypedArrayList(ShoppingItem.CREATOR);
        this.deliveryName = in.readString();
        this.deliveryInfo = in.readParcelable(ShoppingDeliveryInfo.class.getClassLoader());
    }

    /**
     * Android calls this to rebuild orders from a Parcel.
     */
    public static final Creator<MeOrderItem> CREATOR = new Creator<MeOrderItem>() {
        @Override
        public MeOrderItem createFromParcel(Parcel source) {
            return new MeOrderItem(source);
        }

        @Override
        public MeOrderItem[] newArray(int size) {
            return new MeOrderItem[size];
        }
    };
}
