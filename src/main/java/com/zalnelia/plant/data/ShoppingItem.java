/*
 * Holds one shop item with its images, price, quantity fields and discount, and moves it between
 * screens as a Parcel. The write method and the Parcel constructor handle twelve fields in the
 * same order. image, horizontal and discount are nested Parcelables written with their class
 * names, and each null one comes back as null. A rebuilt item has select and edit false, so
 * selection kept across screens must be set again on the copy.
 */
package com.zalnelia.plant.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shop item, in the cart, in an order or in a list. select and edit are UI state only and are
 * not parcelled.
 */
public class ShoppingItem implements Parcelable {

    private String id;
    private String title;
    private String subTitle;
    private ImageBean image;
    private ImageBean horizontal;
    /**
     * A float like Discount.price, so totals built from it carry float rounding.
     */
    private float price;
    /**
     * number and stockNum are stored separately; this class never compares one with the other.
     */
    private int number;
    private int stockNum;
    private int status;
    /**
     * An int rather than a boolean; it is stored and parcelled exactly as received.
     */
    private int canReserve;
    private String deliveryName;
    /**
     * Stays null unless set; writeParcelable and readParcelable carry a null through as null.
     */
    private Discount discount;
    private boolean select;
    private boolean edit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public ImageBean getHorizontal() {
        return horizontal;
    }

    public void setHorizontal(ImageBean horizontal) {
        this.horizontal = horizontal;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCanReserve() {
        return canReserve;
    }

    public void setCanReserve(int canReserve) {
        this.canReserve = canReserve;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public Discount getDiscount() {
        return discount;
    }

    public void setDiscount(Discount discount) {
        this.discount = discount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        // image and horizontal are both ImageBean and are written one after the other, so swapping
        // these two lines without swapping the reads would silently exchange the two images.
        dest.writeParcelable(this.image, flags);
        dest.writeParcelable(this.horizontal, flags);
        dest.writeFloat(this.price);
        dest.writeInt(this.number);
        dest.writeInt(this.stockNum);
        dest.writeInt(this.status);
        dest.writeInt(this.canReserve);
        dest.writeString(this.deliveryName);
        dest.writeParcelable(this.discount, flags);
    }

    public ShoppingItem() {
    }

    protected ShoppingItem(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.subTitle = in.readString();
        this.image = in.readParcelable(ImageBean.class.getClassLoader());
        this.horizontal = in.readParcelable(ImageBean.class.getClassLoader());
        this.price = in.readFloat();
        this.number = in.readInt();
        this.stockNum = in.readInt();
        this.status = in.readInt();
        this.canReserve = in.readInt();
        this.deliveryName = in.readString();
        // Discount's class loader resolves the class name that writeParcelable stored for
        // discount.
        this.discount = in.readParcelable(Discount.class.getClassLoader());
    }

    public static final Creator<ShoppingItem> CREATOR = new Creator<ShoppingItem>() {
        @Override
        public ShoppingItem createFromParcel(Parcel source) {
            return new ShoppingItem(source);
        }

        @Override
        public ShoppingItem[] newArray(int size) {
            return new ShoppingItem[size];
        }
    };
}
