/*
 * Carries a list of order items and a price string, and writes them to and rebuilds them from an
 * Android Parcel. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order.
 */
package com.zalnelia.plant.data.shopping;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelia.plant.data.shopping.order.ShoppingOrderItem;

import java.util.List;

public class ShoppingOrderConfirm implements Parcelable {
	private List<ShoppingOrderItem>  shoppingOrderItems;
	private String price;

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
		// Price goes first and the list second, the reverse of the declaration order. The
		// constructor reads in this same order, so changing one side alone shifts every later
		// read.
		dest.writeString(this.price);
		dest.writeTypedList(this.shoppingOrderItems);
	}

	protected ShoppingOrderConfirm(Parcel in) {
		this.price = in.readString();
		// A null list written by writeTypedList is read back as null, not as an empty list.
		this.shoppingOrderItems = in.createTypedArrayList(ShoppingOrderItem.CREATOR);
	}

	public static final Creator<ShoppingOrderConfirm> CREATOR = new Creator<ShoppingOrderConfirm>() {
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
