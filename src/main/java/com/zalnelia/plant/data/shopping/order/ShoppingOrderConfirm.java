/*
 * Carries an order's price as a string together with its list of order items, and passes both
 * through a Parcel.
 */
package com.zalnelia.plant.data.shopping.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShoppingOrderConfirm implements Parcelable {

	private String price;
	private List<ShoppingOrderItem> shoppingOrderItems;

	public List<ShoppingOrderItem> getShoppingOrderItems() {
		return shoppingOrderItems;
	}

	public void setShoppingOrderItems(List<ShoppingOrderItem> shoppingOrderItems) {
		this.shoppingOrderItems = shoppingOrderItems;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public ShoppingOrderConfirm() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Price goes first and the item list second; the Parcel constructor reads them back in
		// that order.
		dest.writeString(price);
		dest.writeTypedList(this.shoppingOrderItems);
	}

	/**
	 * Items are rebuilt through ShoppingOrderItem.CREATOR, and a null list written by
	 * writeTypedList reads back as null; the price stays a string, and no numeric parsing happens
	 * here.
	 */
	protected ShoppingOrderConfirm(Parcel in) { price = in.readString();             shoppingOrderItems = in.createTypedArrayList(ShoppingOrderItem.CREATOR);
	}

	public static final Parcelable.Creator<ShoppingOrderConfirm> CREATOR = new Parcelable.Creator<ShoppingOrderConfirm>() {
		@Override
		public ShoppingOrderConfirm createFromParcel(Parcel source) {
			return new ShoppingOrderConfirm(source);
		}

		@Override
		public ShoppingOrderConfirm[] newArray(int size) {
			return new ShoppingOrderConfirm[size];
		}
	};
}
