/*
 * Holds what is gathered for an order: item count and list, two float totals, discount and
 * delivery prices, address, delivery name, text and time, an optional coupon, a message and card
 * details. It can be round-tripped through an Android Parcel. Unlike ShoppingOrderDetails, it
 * keeps the discount and delivery prices as strings and the card flag as an int. writeToParcel and
 * the protected Parcel constructor must stay in lockstep, each handling the same fields with the
 * same types in the same order.
 */
package com.zalnelia.plant.data.shopping;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelia.plant.data.ShoppingItem;
import com.zalnelia.plant.data.me.MeCouponItem;

import java.util.List;

public class ShoppingOrderPrepare implements Parcelable {
    /**
     * itemCount is stored on its own and never computed from items, so the two can disagree if
     * only one is set.
     */
    private int itemCount;
    private float totalPrice;
    private float totalPayment;
    /**
     * These are strings, not floats like totalPrice, so any formatting from the source is kept.
     * They must be parsed before doing arithmetic.
     */
    private String discountPrice;
    private String deliveryPrice;
    private ShoppingAddress address;
    private List<ShoppingItem> items;
    private String deliveryName;
    private String deliveryText;
    private String deliveryTime;
    /**
     * Can be null. writeParcelable and readParcelable carry a null coupon through as null.
     */
    private MeCouponItem coupon;
    private String message;
    /**
     * This is an int flag, not a boolean. The Parcel stores the full int, so values other than 0
     * and 1 survive a round trip unchanged.
     */
    private int cardNeeded;
    private String cardMessage;
    private String cardSignature;

    public ShoppingOrderPrepare() {
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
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

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getDeliveryPrice() {
        return deliveryPrice;
    }

    public void setDeliveryPrice(String deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public ShoppingAddress getAddress() {
        return address;
    }

    public void setAddress(ShoppingAddress address) {
        this.address = address;
    }

    public List<ShoppingItem> getItems() {
        return items;
    }

    public void setItems(List<ShoppingItem> items) {
        this.items = items;
    }

    public String getDeliveryText() {
        return deliveryText;
    }

    public void setDeliveryText(String deliveryText) {
        this.deliveryText = deliveryText;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public MeCouponItem getCoupon() {
        return coupon;
    }

    public void setCoupon(MeCouponItem coupon) {
        this.coupon = coupon;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCardNeeded() {
        return cardNeeded;
    }

    public void setCardNeeded(int cardNeeded) {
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

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write pairs with the read at the same position in the Parcel constructor. Adding a
        // field here needs the matching read there, or every later field is read from the wrong
        // bytes.
        dest.writeInt(this.itemCount);
        dest.writeFloat(this.totalPrice);
        dest.writeFloat(this.totalPayment);
        dest.writeString(this.discountPrice);
        dest.writeString(this.deliveryPrice);
        dest.writeParcelable(this.address, flags);
        // A null items list is written as length -1 and read back as null.
        dest.writeTypedList(this.items);
        dest.writeString(this.deliveryName);
        dest.writeString(this.deliveryText);
        dest.writeString(this.deliveryTime);
        dest.writeParcelable(this.coupon, flags);
        dest.writeString(this.message);
        dest.writeInt(this.cardNeeded);
        dest.writeString(this.cardMessage);
        dest.writeString(this.cardSignature);
    }

    protected ShoppingOrderPrepare(Parcel in) {
        this.itemCount = in.readInt();
        this.totalPrice = in.readFloat();
        this.totalPayment = in.readFloat();
        this.discountPrice = in.readString();
        this.deliveryPrice = in.readString();
        this.address = in.readParcelable(ShoppingAddress.class.getClassLoader());
        this.items = in.createTypedArrayList(ShoppingItem.CREATOR);
        this.deliveryName = in.readString();
        this.deliveryText = in.readString();
        this.deliveryTime = in.readString();
        // Passes MeCouponItem's class loader so readParcelable can load the coupon class named in
        // the stream.
        this.coupon = in.readParcelable(MeCouponItem.class.getClassLoader());
        this.message = in.readString();
        this.cardNeeded = in.readInt();
        this.cardMessage = in.readString();
        this.cardSignature = in.readString();
    }

    /**
     * Parcel readers look up this public static field by name to rebuild instances and arrays.
     */
    public static final Creator<ShoppingOrderPrepare> CREATOR = new Creator<ShoppingOrderPrepare>() {
        @Override
        public ShoppingOrderPrepare createFromParcel(Parcel source) {
            return new ShoppingOrderPrepare(source);
        }

        @Override
        public ShoppingOrderPrepare[] newArray(int size) {
            return new ShoppingOrderPrepare[size];
        }
    };
}
