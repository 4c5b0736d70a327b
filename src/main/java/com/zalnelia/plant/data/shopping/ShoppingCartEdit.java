/*
 * Holds an item count and a float total price for a shopping cart and moves both through a Parcel.
 */
package com.zalnelia.plant.data.shopping;

import android.os.Parcel;
import android.os.Parcelable;

public class ShoppingCartEdit implements Parcelable {

	private int itemsCount;
	private float totalPrice;

	public ShoppingCartEdit() {
	}

	/**
	 * Reads the int before the float, matching writeToParcel; swapping the order on one side would
	 * read the bits of one value as the other.
	 */
	protected ShoppingCartEdit(Parcel in) {         itemsCount = in.readInt();
	                                                 totalPrice = in.readFloat();
	}

	public int getItemsCount() {
		return itemsCount;
	}

	public void setItemsCount(int itemsCount) {
		this.itemsCount = itemsCount;
	}

	public float getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(float totalPrice) {
		this.totalPrice = totalPrice;
	}

	public static final Creator<ShoppingCartEdit> CREATOR = new Creator<ShoppingCartEdit>() {
		@Override
		public ShoppingCartEdit createFromParcel(Parcel in) {
			return new ShoppingCartEdit(in);
		}

		@Override
		public ShoppingCartEdit[] newArray(int size) {
			return new ShoppingCartEdit[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {         dest.writeInt(itemsCount);
	                                                                dest.writeFloat(totalPrice);
	}
}
