/*
 * Holds the id and name of one category tab and makes them Parcelable so a tab can be passed
 * between screens. The Parcel pair writes and reads the two strings in the same order.
 */
package com.zalnelia.plant.data.shopping;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A category tab of the shop category list: id and name.
 */
public class ShoppingClassifyTitle implements Parcelable {

	private String id;
	private String name;

	/**
	 * Public no-argument constructor for JSON parsing and setter-based building.
	 */
	public ShoppingClassifyTitle() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.name);
	}

	/**
	 * Reads id then name, matching writeToParcel.
	 */
	protected ShoppingClassifyTitle(Parcel in) {
		this.id = in.readString();
		this.name = in.readString();
	}

	/**
	 * Android uses this to rebuild tabs from a Parcel.
	 */
	public static final Creator<ShoppingClassifyTitle> CREATOR = new Creator<ShoppingClassifyTitle>() {
		@Override
		public ShoppingClassifyTitle createFromParcel(Parcel source) {
			return new ShoppingClassifyTitle(source);
		}

		@Override
		public ShoppingClassifyTitle[] newArray(int size) {
			return new ShoppingClassifyTitle[size];
		}
	};
}
