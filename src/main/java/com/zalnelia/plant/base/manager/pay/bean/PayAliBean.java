/*
 * Order data for an Alipay payment: the orderInfo string that PayAliAdapter hands to the SDK, plus
 * a show-pay-loading flag that starts true. Both fields can be written to and rebuilt from a
 * Parcel.
 */
package com.zalnelia.plant.base.manager.pay.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayAliBean extends PayBean implements Parcelable {
    private String orderInfo;
    private boolean isShowPayLoading = true;

    public PayAliBean() {

    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public boolean isShowPayLoading() {
        return isShowPayLoading;
    }

    public void setShowPayLoading(boolean showPayLoading) {
        isShowPayLoading = showPayLoading;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int arg) {
        out.writeString(this.orderInfo);
        out.writeByte(this.isShowPayLoading ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in the order writeToParcel writes them, the string first and then one byte; any
     * nonzero byte becomes true. Changing one side without the other misreads the data.
     */
    protected PayAliBean(Parcel in) {
        this.orderInfo = in.readString();
        this.isShowPayLoading = in.readByte() != 0;
    }

    public static final Creator<PayAliBean> CREATOR = new Creator<PayAliBean>() {
        public PayAliBean createFromParcel(Parcel source) {
            return new PayAliBean(source);
        }

        public PayAliBean[] newArray(int size) {
            return new PayAliBean[size];
        }
    };
}
