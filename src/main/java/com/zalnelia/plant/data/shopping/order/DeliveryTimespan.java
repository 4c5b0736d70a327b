/*
 * Represents a delivery time window with a start and an end Date, parsed by fastjson from a text
 * pattern and passed across a Parcel as two longs.
 */
package com.zalnelia.plant.data.shopping.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

public class DeliveryTimespan implements Parcelable {

	/**
	 * The quoted 'T' and 'Z' are literal characters in the pattern, so no time zone offset is read
	 * from the text.
	 */
	@JSONField(format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
	private Date start;
	@JSONField(format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
	private Date end;

	public Date getStart() {
		return start;
	}

	public void setStart(Date start) {
		this.start = start;
	}

	public Date getEnd() {
		return end;
	}

	public void setEnd(Date end) {
		this.end = end;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Dates are sent as epoch milliseconds, with -1 standing for a null date; the constructor
		// turns -1 back into null.
		dest.writeLong(this.start != null ? this.start.getTime() : -1);
		dest.writeLong(this.end != null ? this.end.getTime() : -1);
	}

	public DeliveryTimespan() {
	}

	protected DeliveryTimespan(Parcel in) {
		long tmpStart = in.readLong();
		this.start = tmpStart == -1 ? null : new Date(tmpStart);
		long tmpEnd = in.readLong();
		this.end = tmpEnd == -1 ? null : new Date(tmpEnd);
	}

	public static final Parcelable.Creator<DeliveryTimespan> CREATOR = new Parcelable.Creator<DeliveryTimespan>() {
		@Override
		public DeliveryTimespan createFromParcel(Parcel source) {
			return new DeliveryTimespan(source);
		}

		@Override
		public DeliveryTimespan[] newArray(int size) {
			return new DeliveryTimespan[size];
		}
	};

}
