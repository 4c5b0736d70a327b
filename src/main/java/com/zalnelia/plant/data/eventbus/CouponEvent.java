package com.zalnelia.plant.data.eventbus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The coupon chosen for an order: code, amount and discount as strings. Status 1 means the code
 * was typed in. It goes back to the order screen inside a Bundle, so it is Parcelable.
 */
public class CouponEvent implements Parcelable {

	private String couponCode;
	private String value;
	private String discount;
	private int status;

	/**
	 * status stays 0 until setStatus is called. Set it to 1 for a typed-in code.
	 */
	public CouponEvent(String couponCode, String value, String discount) {
		this.couponCode = couponCode;
		this.value = value;
		this.discount = discount;
	}

	public String getCouponCode() {
		return couponCode;
	}

	public String getValue() {
		return value;
	}

	public String getDiscount() {
		return discount;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order must match CouponEvent(Parcel) read for read, so change both together.
		dest.writeString(this.couponCode);
		dest.writeString(this.value);
		dest.writeString(this.discount);
		dest.writeInt(this.status);
	}

	protected CouponEvent(Parcel in) {
		this.couponCode = in.readString();
		this.value = in.readString();
		this.discount = in.readString();
		this.status = in.readInt();
	}

	/**
	 * Needed to read the event back out of the Bundle. Android finds it by the name CREATOR.
	 */
	public static final Creator<CouponEvent> CREATOR = new Creator<CouponEvent>() {
		@Override
		public CouponEvent createFromParcel(Parcel source) {
			return new CouponEvent(source);
		}

		@Override
		public CouponEvent[] newArray(int size) {
			return new CouponEvent[size];
		}
	};
}
