/*
 * Holds one placed order as the app receives it (prices, address, items, card text, status and
 * delivery details) and moves it between Android components as a Parcel. Fastjson fills the fields
 * through the setters and parses createdAt with the pattern declared on that field. writeToParcel
 * and the Parcel constructor form one pair that handles the same fields in the same sequence.
 * CREATOR calls that constructor, so a field added to one side must be added to the other at the
 * same position.
 */
package com.zalnelia.plant.data.shopping.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.zalnelia.plant.data.ShoppingItem;
import com.zalnelia.plant.data.shopping.ShoppingAddress;
import com.zalnelia.plant.data.shopping.ShoppingDeliveryInfo;

import java.util.Date;
import java.util.List;

public class ShoppingOrderDetails implements Parcelable {
    /**
     * Android rebuilds instances through this: createFromParcel hands the Parcel to the protected
     * constructor, and newArray returns a typed array of the requested size with every slot null.
     */
    public static final Creator<ShoppingOrderDetails> CREATOR = new Creator<ShoppingOrderDetails>() {
        @Override
        public ShoppingOrderDetails createFromParcel(Parcel in) {
            return new ShoppingOrderDetails(in);
        }

        @Override
        public ShoppingOrderDetails[] newArray(int size) {
            return new ShoppingOrderDetails[size];
        }
    };
    private String id;
    private String code;
    /**
     * The four amounts are floats and cross the parcel as four consecutive writeFloat values,
     * totalPrice first and deliveryPrice last.
     */
    private float totalPrice;
    private float totalPayment;
    private float discountPrice;
    private float deliveryPrice;
    private ShoppingAddress address;
    private List<ShoppingItem> items;
    private String deliveryText;
    private String deliveryTime;
    private String message;
    /**
     * Parcelled as a single byte, 1 for true and 0 for false.
     */
    private boolean cardNeeded;
    private String cardMessage;
    private String cardSignature;
    private int status;
    private String statusText;
    private String deliveryNote;
    private ShoppingDeliveryInfo deliveryInfo;

    private String deliveryType;

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    /**
     * Fastjson reads and writes this date with the given pattern; the quoted T and Z are matched
     * as literal characters between the date, the time with milliseconds, and the end.
     */
    @JSONField(format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    private Date createdAt;

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    private String serviceTel;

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

    /**
     * Leaves every field at its Java default (null, 0 or false) until setters or JSON mapping fill
     * it.
     */
    public ShoppingOrderDetails() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write sequence is the parcel layout: the Parcel constructor reads the same fields
        // in exactly this order, so any reordering or insertion must be mirrored there or every
        // later field is misread.
        dest.writeString(this.id);
        dest.writeString(this.code);
        dest.writeFloat(this.totalPrice);
        dest.writeFloat(this.totalPayment);
        dest.writeFloat(this.discountPrice);
        dest.writeFloat(this.deliveryPrice);
        // writeParcelable records the object's class before its contents; a null address is
        // written as a marker that reads back as null.
        dest.writeParcelable(this.address, flags);
        // Writes the list size and then each item; a null list is written as size -1.
        dest.writeTypedList(this.items);
        dest.writeString(this.message);
        dest.writeByte(this.cardNeeded ? (byte) 1 : (byte) 0);
        dest.writeString(this.cardMessage);
        dest.writeString(this.cardSignature);
        dest.writeInt(this.status);
        dest.writeString(this.statusText);
        dest.writeString(this.deliveryNote);
        // deliveryText and deliveryTime come after deliveryNote here rather than in declaration
        // order, and the constructor reads them in this same order.
        dest.writeString(this.deliveryText);
        dest.writeString(this.deliveryTime);
        dest.writeParcelable(this.deliveryInfo, flags);
        // A Date cannot be written directly, so its millisecond time is written instead, with -1
        // standing for a null date.
        dest.writeLong(createdAt != null ? createdAt.getTime() : -1);
        dest.writeString(this.serviceTel);

    }

    protected ShoppingOrderDetails(Parcel in) {
        // Each read consumes the next value in writeToParcel order, so one mismatch shifts every
        // field after it.
        this.id = in.readString();
        this.code = in.readString();
        this.totalPrice = in.readFloat();
        this.totalPayment = in.readFloat();
        this.discountPrice = in.readFloat();
        this.deliveryPrice = in.readFloat();
        // The class loader lets the Parcel find ShoppingAddress by the class name that
        // writeParcelable recorded.
        this.address = in.readParcelable(ShoppingAddress.class.getClassLoader());
        // Returns null when -1 was written; otherwise returns a new ArrayList whose elements are
        // built through ShoppingItem.CREATOR.
        this.items = in.createTypedArrayList(ShoppingItem.CREATOR);
        this.message = in.readString();
        // Any non-zero byte counts as true, matching the 1 or 0 written above.
        this.cardNeeded = in.readByte() != 0;
        this.cardMessage = in.readString();
        this.cardSignature = in.readString();
        this.status = in.readInt();
        this.statusText = in.readString();
        this.deliveryNote = in.readString();
        this.deliveryText = in.readString();
        this.deliveryTime = in.readString();
        this.deliveryInfo = in.readParcelable(ShoppingDeliveryInfo.class.getClassLoader());
        long tmpCreatedAt = in.readLong();
        // -1 restores a null date; any other value becomes a Date that many milliseconds after the
        // epoch, so 0 gives the epoch itself.
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        this.serviceTel = in.readString();
    }
}
