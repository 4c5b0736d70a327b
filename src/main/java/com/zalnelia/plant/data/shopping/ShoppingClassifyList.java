/*
 * Pairs a list of category titles with a list of shopping items and carries both through a Parcel
 * as typed lists.
 */
package com.zalnelia.plant.data.shopping;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelia.plant.data.ShoppingItem;

import java.util.List;

public class ShoppingClassifyList implements Parcelable {

	private List<ShoppingClassifyTitle> categories;
	private List<ShoppingItem> items;

	public ShoppingClassifyList() {
	}

	public List<ShoppingClassifyTitle> getCategories() {
		return categories;
	}

	public void setCategories(List<ShoppingClassifyTitle> categories) {
		this.categories = categories;
	}

	public List<ShoppingItem> getItems() {
		return items;
	}

	public void setItems(List<ShoppingItem> items) {
		this.items = items;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeTypedList writes a count followed by each element, or -1 for a null list, so a null
		// list arrives back as null rather than as an empty list.
		dest.writeTypedList(this.categories);
		dest.writeTypedList(items);
	}

	protected ShoppingClassifyList(Parcel in) {
		// Each list is rebuilt with its element type's CREATOR, in the same order the lists were
		// written.
		this.categories = in.createTypedArrayList(ShoppingClassifyTitle.CREATOR);
		this.items = in.createTypedArrayList(ShoppingItem.CREATOR);
	}

	public static final Parcelable.Creator<ShoppingClassifyList> CREATOR = new Parcelable.Creator<ShoppingClassifyList>() {
		@Override
		public ShoppingClassifyList createFromParcel(Parcel source) {
			return new ShoppingClassifyList(source);
		}

		@Override
		public ShoppingClassifyList[] newArray(int size) {
			return new ShoppingClassifyList[size];
		}
	};
}
