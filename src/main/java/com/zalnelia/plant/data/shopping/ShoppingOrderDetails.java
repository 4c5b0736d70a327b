/*
 * Holds the full record of one shopping order: its id and code, four float money amounts, address,
 * item list, message and card text, status, delivery info and creation time. It can be
 * round-tripped through an Android Parcel. The JSONField annotation gives fastjson the pattern for
 * createdAt. writeToParcel and the protected Parcel constructor work as a pair. Each field written
 * must be read back with the same type at the same position, or every later field decodes from the
 * wrong bytes.
 */
package com.zalnelia.plant.data.shopping;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.zalnelia.plant.data.ShoppingItem;

import java.util.Date;
import java.util.List;

public class ShoppingOrderDetails implements Parcelable {
    private String id;
    private String code;
    /**
     * All four money amounts are floats here, while ShoppingOrderPrepare keeps the discount and
     * delivery prices as strings.
     */
    private float totalPrice;
    private float totalPayment;
    private float discountPrice;
    private float deliveryPrice;
    private ShoppingAddress address;
    private String deliveryText;

    private List<ShoppingItem> items;
    private String message;
    /**
     * This is a boolean here, but ShoppingOrderPrepare keeps a field of the same name as an int.
     */
    private boolean cardNeeded;
    private String cardMessage;
    private String cardSignature;

    private int status;
    private String statusText;
    private String deliveryNote;
    private ShoppingDeliveryInfo deliveryInfo;
    /**
     * Fastjson uses this pattern for createdAt. The quoted T and Z are literal characters, so the
     * text must contain them exactly and no zone offset is read from it.
     */
    @JSONField(format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    private Date createdAt;
    private String serviceTel;

    public ShoppingOrderDetails() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public float getTotalPayment() {
        return totalPayment;
    }

    public void setTotalPayment(float totalPayment) {
        this.totalPayment = totalPayment;
    }

    public float getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(float discountPrice) {
        this.discountPrice = discountPrice;
    }

    public float getDeliveryPrice() {
        return deliveryPrice;
    }

    public void setDeliveryPrice(float deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public ShoppingAddress getAddress() {
        return address;
    }

    public void setAddress(ShoppingAddress address) {
        this.address = address;
    }

    public String getDeliveryText() {
        return deliveryText;
    }

    public void setDeliveryText(String deliveryText) {
        this.deliveryText = deliveryText;
    }

    public List<ShoppingItem> getItems() {
        return items;
    }

    public void setItems(List<ShoppingItem> items) {
        this.items = items;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isCardNeeded() {
        return cardNeeded;
    }

    public void setCardNeeded(boolean cardNeeded) {
        this.cardNeeded = cardNeeded;
    }

    public String getCardMessage() {
        return cardMessage;
    }

    public void setCardMessage(String cardMessage) {
        this.cardMessage = cardMessage;
    }

    public String getCardSignature() {
        return cardSignature;
    }

    public void setCardSignature(String cardSignature) {
        this.cardSignature = cardSignature;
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

    public String getDeliveryNote() {
        return deliveryNote;
    }

    public void setDeliveryNote(String deliveryNote) {
        this.deliveryNote = deliveryNote;
    }

    public ShoppingDeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(ShoppingDeliveryInfo deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field of this class directly holds a file descriptor, and that is
        // the only thing this flag reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order defines the Parcel format and differs from the declaration order. For
        // example, deliveryText is written after deliveryNote, not after address, so the
        // constructor must follow this order.
        dest.writeString(this.id);
        dest.writeString(this.code);
        dest.writeFloat(this.totalPrice);
        dest.writeFloat(this.totalPayment);
        dest.writeFloat(this.discountPrice);
        dest.writeFloat(this.deliveryPrice);
        // writeParcelable stores the concrete class name ahead of the data, so a null address or
        // deliveryInfo is written and restored as null.
        dest.writeParcelable(this.address, flags);
        // A null item list is written as length -1 and comes back as null rather than an empty
        // list.
        dest.writeTypedList(this.items);
        dest.writeString(this.message);
        // The boolean is stored as one byte: 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(cardNeeded ? (byte) 1 : (byte) 0);
        dest.writeString(this.cardMessage);
        dest.writeString(this.cardSignature);
        dest.writeInt(this.status);
        dest.writeString(this.statusText);
        dest.writeString(this.deliveryNote);
        dest.writeString(this.deliveryText);
        dest.writeParcelable(this.deliveryInfo, flags);
        // A missing date is stored as -1 milliseconds. A Date exactly one millisecond before the
        // epoch would therefore also be read back as null.
        dest.writeLong(createdAt != null ? createdAt.getTime() : -1);
        dest.writeString(this.serviceTel);
    }

    protected ShoppingOrderDetails(Parcel in) {
        this.id = in.readString();
        this.code = in.readString();
        this.totalPrice = in.readFloat();
        this.totalPayment = in.readFloat();
        this.discountPrice = in.readFloat();
        this.deliveryPrice = in.readFloat();
        // Passes ShoppingAddress's class loader so readParcelable can load the class named in the
        // stream.
        this.address = in.readParcelable(ShoppingAddress.class.getClassLoader());
        this.items = in.createTypedArrayList(ShoppingItem.CREATOR);
        this.message = in.readString();
        this.cardNeeded = in.readByte() != 0;
        this.cardMessage = in.readString();
        this.cardSignature = in.readString();
        this.status = in.readInt();
        this.statusText = in.readString();
        this.deliveryNote = in.readString();
        this.deliveryText = in.readString();
        this.deliveryInfo = in.readParcelable(ShoppingDeliveryInfo.class.getClassLoader());
        // Reads the long written above. -1 becomes null, and any other value becomes a Date that
        // many milliseconds after the epoch.
        long tmpCreatedAt = in.readLong();
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        this.serviceTel = in.readString();
    }

    /**
     * Parcel readers find this public static field by name to rebuild single instances and arrays.
     * Renaming it or making it non-public breaks unparcelling.
     */
    public static final Creator<ShoppingOrderDetails> CREATOR = new Creator<ShoppingOrderDetails>() {
        @Override
        public ShoppingOrderDetails createFromParcel(Parcel source) {
            return new ShoppingOrderDetails(source);
        }

        @Override
        public ShoppingOrderDetails[] newArray(int size) {
            return new ShoppingOrderDetails[size];
        }
    };
}
