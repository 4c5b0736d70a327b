/*
 * Holds one region of an address with an upward link to its parent region, so one object carries
 * the whole chain. It is Parcelable and writes that chain recursively.
 */
package com.zalnelia.plant.data.shopping;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A region of an address. Its parent is the city, and the city's parent the province.
 */
public class ShoppingRegion implements Parcelable {

	private String id;
	private String name;
	/**
	 * Null at the top of the chain. For example, district to city to province gives three nested
	 * objects, and the province's parent is null.
	 */
	private ShoppingRegion parent;

	/**
	 * Public no-argument constructor for JSON parsing and setter-based building.
	 */
	public ShoppingRegion() {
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

	public ShoppingRegion getParent() {
		return parent;
	}

	public void setParent(ShoppingRegion parent) {
		this.parent = parent;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.name);
		// Recurses into the parent's writeToParcel until it reaches a null parent.
		dest.writeParcelable(this.parent, flags);
	}

	/**
	 * Reads id and name, then rebuilds the parent chain with this class's own loader.
	 */
	protected ShoppingRegion(Parcel in) {
		this.id = in.readString();
		this.name = in.readString();
		this.parent = in.readParcelable(ShoppingRegion.class.getClassLoader());
	}

	/**
	 * Android uses this for each level of the parent chain as it reads it back.
	 */
	public static final Creator<ShoppingRegion> CREATOR = new Creator<ShoppingRegion>() {
		@Override
		public ShoppingRegion createFromParcel(Parcel source) {
			return new ShoppingRegion(source);
		}

		@Override
		public ShoppingRegion[] newArray(int size) {
			return new ShoppingRegion[size];
		}
	};
}
