/*
 * Holds one saved delivery address and lets it travel between screens as a Parcelable. The region
 * is kept as a ShoppingRegion whose parent links lead up the region tree, and it is written as a
 * nested Parcelable together with those parents. writeToParcel and the protected Parcel
 * constructor must keep the same field order.
 */
package com.zalnelia.plant.data.shopping;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery address of the user. city is the district, linked up to city and province.
 */
public class ShoppingAddress implements Parcelable {

	private String id;
	private String name;
	private String telephone;
	private String postcode;
	private String address;
	/**
	 * Stored as received, not built here from address and the region names.
	 */
	private String fullAddress;
	private ShoppingRegion city;
	/**
	 * Marks the user's default address; it is parcelled as a single byte.
	 */
	private boolean defaut;

	/**
	 * Public no-argument constructor for JSON parsing and for building an address through setters.
	 */
	public ShoppingAddress() {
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

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getFullAddress() {
		return fullAddress;
	}

	public void setFullAddress(String fullAddress) {
		this.fullAddress = fullAddress;
	}

	public ShoppingRegion getCity() {
		return city;
	}

	public void setCity(ShoppingRegion city) {
		this.city = city;
	}

	public boolean isDefaut() {
		return defaut;
	}

	public void setDefaut(boolean defaut) {
		this.defaut = defaut;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This sequence is the Parcel layout; the constructor reads it back in the same order.
		dest.writeString(this.id);
		dest.writeString(this.name);
		dest.writeString(this.telephone);
		dest.writeString(this.postcode);
		dest.writeString(this.address);
		dest.writeString(this.fullAddress);
		// Writes the region and, through ShoppingRegion.writeToParcel, its whole parent chain.
		dest.writeParcelable(this.city, flags);
		// A boolean is stored as a byte: 1 for true, 0 for false.
		dest.writeByte(this.defaut ? (byte) 1 : (byte) 0);
	}

	/**
	 * Reads fields in writeToParcel's order.
	 */
	protected ShoppingAddress(Parcel in) {
		this.id = in.readString();
		this.name = in.readString();
		this.telephone = in.readString();
		this.postcode = in.readString();
		this.address = in.readString();
		this.fullAddress = in.readString();
		this.city = in.readParcelable(ShoppingRegion.class.getClassLoader());
		// Any non-zero byte reads as true, so the 1 written above comes back as true and 0 as
		// false.
		this.defaut = in.readByte() != 0;
	}

	public static final Creator<ShoppingAddress> CREATOR = new Creator<ShoppingAddress>() {
		@Override
		public ShoppingAddress createFromParcel(Parcel source) {
			return new ShoppingAddress(source);
		}

		@Override
		public ShoppingAddress[] newArray(int size) {
			return new ShoppingAddress[size];
		}
	};
}
