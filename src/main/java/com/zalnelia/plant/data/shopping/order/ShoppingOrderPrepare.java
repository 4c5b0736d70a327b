/*
 * Holds the data for an order before it is placed: items and their count, totals, address,
 * delivery choices and time spans, an optional coupon with a usability flag and message, and card
 * text. Unlike ShoppingOrderDetails, the discount and delivery prices are strings and cardNeeded
 * is an int. writeToParcel and the Parcel constructor must keep the same field sequence, and
 * CREATOR routes parcel reading to that constructor. A null address, item list, coupon or
 * time-span list comes back as null.
 */
package com.zalnelia.plant.data.shopping.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelia.plant.data.ShoppingItem;
import com.zalnelia.plant.data.me.MeCouponItem;
import com.zalnelia.plant.data.shopping.ShoppingAddress;

import java.util.ArrayList;
import java.util.List;

public class ShoppingOrderPrepare implements Parcelable {
    /**
     * Each constant's value is the same text as its name, so CITY is "CITY".
     */
    public static final String COUNTRY = "COUNTRY",CITY = "CITY";
    /**
     * createFromParcel delegates to the protected Parcel constructor; newArray returns a typed
     * array of the requested size with every slot null.
     */
    public static final Creator<ShoppingOrderPrepare> CREATOR = new Creator<ShoppingOrderPrepare>() {
        @Override
        public ShoppingOrderPrepare createFromParcel(Parcel in) {
            return new ShoppingOrderPrepare(in);
        }

        @Override
        public ShoppingOrderPrepare[] newArray(int size) {
            return new ShoppingOrderPrepare[size];
        }
    };
    private int itemCount;
    private float totalPrice;
    private float totalPayment;
    /**
     * These two are strings, unlike the float totals, so they are parcelled with writeString and
     * may be null.
     */
    private String discountPrice;
    private String deliveryPrice;
    private ShoppingAddress address;
    private List<ShoppingItem> items;
    private String deliveryName;
    private String deliveryText;
    private String deliveryTime;
    /**
     * Written with writeParcelable, so a null coupon reads back as null.
     */
    private MeCouponItem coupon;
    private String message;
    /**
     * An int rather than a boolean and parcelled with writeInt, so any value, not just 0 or 1,
     * comes back unchanged.
     */
    private int cardNeeded;
    private String cardMessage;
    private String cardSignature;
    /**
     * Declared as ArrayList because createTypedArrayList returns one; DeliveryTimespan.CREATOR
     * builds each element.
     */
    private ArrayList<DeliveryTimespan> deliveryTimespan;
    private String deliveryType;

    private int canUseCoupon;

    public int getCanUseCoupon() {
        return canUseCoupon;
    }

    public void setCanUseCoupon(int canUseCoupon) {
        this.canUseCoupon = canUseCoupon;
    }

    public String getCouponMessage() {
        return couponMessage;
    }

    public void setCouponMessage(String couponMessage) {
        this.couponMessage = couponMessage;
    }

    private String couponMessage;

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    /**
     * Leaves all fields at their Java defaults: null references and zero numbers.
     */
    public ShoppingOrderPrepare() {
    }

    public ArrayList<DeliveryTimespan> getDeliveryTimespan() {
        return deliveryTimespan;
    }

    public void setDeliveryTimespan(ArrayList<DeliveryTimespan> deliveryTimespan) {
        this.deliveryTimespan = deliveryTimespan;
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
        // Returns 0 because nothing here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel layout that the constructor reads back; canUseCoupon,
        // couponMessage and deliveryTimespan come last, so new fields appended after them leave
        // the earlier reads unchanged.
        dest.writeInt(this.itemCount);
        dest.writeFloat(this.totalPrice);
        dest.writeFloat(this.totalPayment);
        dest.writeString(this.discountPrice);
        dest.writeString(this.deliveryPrice);
        dest.writeParcelable(this.address, flags);
        dest.writeTypedList(this.items);
        dest.writeString(this.deliveryName);
        dest.writeString(this.deliveryText);
        dest.writeString(this.deliveryTime);
        dest.writeParcelable(this.coupon, flags);
        dest.writeString(this.message);
        // Written as a full int, not a byte, to match readInt in the constructor.
        dest.writeInt(this.cardNeeded);
        dest.writeString(this.cardMessage);
        dest.writeString(this.cardSignature);
        dest.writeString(this.deliveryType);
        dest.writeInt(this.canUseCoupon);
        dest.writeString(this.couponMessage);
        // The last value in the parcel; a null list is written as count -1.
        dest.writeTypedList(deliveryTimespan);
    }

    /**
     * Reads each value in the order writeToParcel wrote it; changing either side alone misaligns
     * every later read.
     */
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
        // Uses MeCouponItem's class loader to resolve the class name recorded by writeParcelable.
        this.coupon = in.readParcelable(MeCouponItem.class.getClassLoader());
        this.message = in.readString();
        this.cardNeeded = in.readInt();
        this.cardMessage = in.readString();
        this.cardSignature = in.readString();
        this.deliveryType = in.readString();
        this.canUseCoupon = in.readInt();
        this.couponMessage = in.readString();
        // Returns null when -1 was written; otherwise returns a new ArrayList of DeliveryTimespan
        // built through its CREATOR.
        this.deliveryTimespan = in.createTypedArrayList(DeliveryTimespan.CREATOR);
    }

}
