/*
 * Holds the cart as received: its item list, the item count and the total price. Nothing here
 * computes the count or the total from the list.
 */
package com.zalnelia.plant.data.shopping;

import com.zalnelia.plant.data.ShoppingItem;

import java.util.List;

/**
 * The cart: its items, the item count and the total price.
 */
public class ShoppingCartDetails {

	private List<ShoppingItem> items;
	/**
	 * Taken as given, so it need not equal items.size(); for example it may count quantities
	 * rather than lines.
	 */
	private int itemsCount;
	private float totalPrice;

	public List<ShoppingItem> getItems() {
		return items;
	}

	public void setItems(List<ShoppingItem> items) {
		this.items = items;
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
}
