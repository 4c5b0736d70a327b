/*
 * Models one coupon that fastjson fills from JSON and that is passed between components as a
 * Parcelable. Two Dates mark the valid window and are flattened to milliseconds, with -1 standing
 * for null. writeToParcel and the Parcel constructor handle the same nine fields in the same
 * order. The check field sits outside that layout, so a rebuilt coupon always starts unchecked.
 */
package com.zalnelia.plant.data.me;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

/**
 * A coupon. check is UI state only and is not parcelled.
 */
public class MeCouponItem implements Parcelable {

    private String code;
    private String title;
    private String description;
    private String condition;
    private String statusText;
    /**
     * Amounts are floats and are parcelled with writeFloat, so no rounding happens here.
     */
    private float amount;
    private float discount;
    /**
     * fastjson reads and writes both validity dates with this pattern; the quoted 'Z' is literal
     * text, not a zone offset.
     */
    @JSONField(format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    private Date validStart;
    @JSONField(format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    private Date validEnd;
    /**
     * Defaults to false and is never written to the parcel.
     */
    private boolean check;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public Date getValidStart() {
        return validStart;
    }

    public void setValidStart(Date validStart) {
        this.validStart = validStart;
    }

    public Date getValidEnd() {
        return validEnd;
    }

    public void setValidEnd(Date validEnd) {
        this.validEnd = validEnd;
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

    /**
     * Writes five strings, two floats and two longs; check is skipped. The constructor below must
     * read them in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.condition);
        dest.writeString(this.statusText);
        dest.writeFloat(this.amount);
        dest.writeFloat(this.discount);
        // Each Date becomes its millisecond value, and -1 marks a null date.
        dest.writeLong(this.validStart != null ? this.validStart.getTime() : -1);
        dest.writeLong(this.validEnd != null ? this.validEnd.getTime() : -1);
    }

    public MeCouponItem() {
    }

    /**
     * Leaves check at its default false, so a coupon checked before parcelling comes back
     * unchecked.
     */
    protected MeCouponItem(Parcel in) {
        this.code = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.condition = in.readString();
        this.statusText = in.readString();
        this.amount = in.readFloat();
        this.discount = in.readFloat();
        // -1 gives a null validStart; any other value, for example 0, becomes new Date(0). The
        // same rule applies to validEnd just below.
        long tmpValidStart = in.readLong();
        this.validStart = tmpValidStart == -1 ? null : new Date(tmpValidStart);
        long tmpValidEnd = in.readLong();
        this.validEnd = tmpValidEnd == -1 ? null : new Date(tmpValidEnd);
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<MeCouponItem> CREATOR = new Creator<MeCouponItem>() {
        @Override
        public MeCouponItem createFromParcel(Parcel source) {
            return new MeCouponItem(source);
        }

        @Override
        public MeCouponItem[] newArray(int size) {
            return new MeCouponItem[size];
        }
    };
}
