/*
 * Wraps a single string id so it can be passed through a Parcel, written by writeToParcel and read
 * back by the protected constructor that CREATOR calls.
 */
package com.zalnelia.plant.data.me;

import android.os.Parcel;
import android.os.Parcelable;

public class NotifyObject implements Parcelable {

	private String commendId;

	public NotifyObject() {
	}

	public String getCommendId() {
		return commendId;
	}

	public void setCommendId(String commendId) {
		this.commendId = commendId;
	}

	public static final Creator<NotifyObject> CREATOR = new Creator<NotifyObject>() {
		@Override
		public NotifyObject createFromParcel(Parcel in) {
			return new NotifyObject(in);
		}

		@Override
		public NotifyObject[] newArray(int size) {
			return new NotifyObject[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * A null id is written as null by writeString and comes back as null from readString.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {         dest.writeString(commendId);
	}

	protected NotifyObject(Parcel in) {         commendId = in.readString();
	}
}
