/*
 * Holds an order's shipment tracking: the tracking code, the carrier and the list of tracking
 * steps. It is Parcelable so it can travel inside MeOrderItem. The events list is written as a
 * typed list and rebuilt through ShoppingDeliveryEvent.CREATOR.
 */
package com.zalnelia.plant.data.shopping;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Tracking of an order's parcel: tracking code, carrier and the steps so far.
 */
public class ShoppingDeliveryInfo implements Parcelable {

	private String code;
	/**
	 * The carrier name, under the field name vender as it stands.
	 */
	private String vender;
	/**
	 * Steps in the order received; nothing here sorts them by time.
	 */
	private List<ShoppingDeliveryEvent> events;

	/**
	 * Public no-argument constructor for JSON parsing and setter-based building.
	 */
	public ShoppingDeliveryInfo() {
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getVender() {
		return vender;
	}

	public void setVender(String vender) {
		this.vender = vender;
	}

	public List<ShoppingDeliveryEvent> getEvents() {
		return events;
	}

	public void setEvents(List<ShoppingDeliveryEvent> events) {
		this.events = events;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes code, vender, events; the Parcel constructor must read them in this order.
		dest.writeString(this.code);
		dest.writeString(this.vender);
		// A null list is written as a marker and comes back as null from createTypedArrayList.
		dest.writeTypedList(this.events);
	}

	/**
	 * Reads the fields in writeToParcel's order.
	 */
	protected ShoppingDeliveryInfo(Parcel in) {
		this.code = in.readString();
		this.vender = in.readString();
		this.events = in.createTypedArrayList(ShoppingDeliveryEvent.CREATOR);
	}

	/**
	 * Android uses this to rebuild tracking info, for example when MeOrderItem reads its
	 * deliveryInfo.
	 */
	public static final Creator<ShoppingDeliveryInfo> CREATOR = new Creator<ShoppingDeliveryInfo>() {
		@Override
		public ShoppingDeliveryInfo createFromParcel(Parcel source) {
			return new ShoppingDeliveryInfo(source);
		}

		@Override
		public ShoppingDeliveryInfo[] newArray(int size) {
			return new ShoppingDeliveryInfo[size];
		}
	};
}
