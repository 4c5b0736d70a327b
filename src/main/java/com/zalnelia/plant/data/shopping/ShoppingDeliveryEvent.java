/*
 * Holds one tracking step of a parcel, its time and its description, as a Parcelable. fastjson
 * fills eventTime with the annotated date pattern, and writeToParcel and the Parcel constructor
 * encode the date as a long in the same order.
 */
package com.zalnelia.plant.data.shopping;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

/**
 * One step of a parcel's tracking: when and what happened. (Not an EventBus event.)
 */
public class ShoppingDeliveryEvent implements Parcelable {

	/**
	 * The quoted 'T' and 'Z' are literal text in the pattern, not a parsed zone offset.
	 */
	@JSONField(format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
	private Date eventTime;
	private String eventDesc;

	/**
	 * Public no-argument constructor for JSON parsing and setter-based building.
	 */
	public ShoppingDeliveryEvent() {
	}

	public Date getEventTime() {
		return eventTime;
	}

	public void setEventTime(Date eventTime) {
		this.eventTime = eventTime;
	}

	public String getEventDesc() {
		return eventDesc;
	}

	public void setEventDesc(String eventDesc) {
		this.eventDesc = eventDesc;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null time is written as -1 and read back as null.
		dest.writeLong(this.eventTime != null ? this.eventTime.getTime() : -1);
		dest.writeString(this.eventDesc);
	}

	/**
	 * Reads the time first and then the description, matching writeToParcel. A stored -1 becomes a
	 * null time.
	 */
	protected ShoppingDeliveryEvent(Parcel in) {
		long tmpEventTime = in.readLong();
		this.eventTime = tmpEventTime == -1 ? null : new Date(tmpEventTime);
		this.eventDesc = in.readString();
	}

	/**
	 * Android uses this to rebuild events, including those inside a typed list written by
	 * ShoppingDeliveryInfo.
	 */
	public static final Creator<ShoppingDeliveryEvent> CREATOR = new Creator<ShoppingDeliveryEvent>() {
		@Override
		public ShoppingDeliveryEvent createFromParcel(Parcel source) {
			return new ShoppingDeliveryEvent(source);
		}

		@Override
		public ShoppingDeliveryEvent[] newArray(int size) {
			return new ShoppingDeliveryEvent[size];
		}
	};
}
