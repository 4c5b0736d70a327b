/*
 * Event carrying a list of order items; the getter returns the same list reference the constructor
 * got, so later changes by either side are seen by both.
 */
package com.zalnelia.plant.data.eventbus;

import com.zalnelia.plant.data.me.MeOrderItem;

import java.util.List;

/**
 * The orders chosen for an invoice.
 */
public class OrdersEvent {

	private List<MeOrderItem> meOrderItems;

	public OrdersEvent(List<MeOrderItem> meOrderItems) {
		this.meOrderItems = meOrderItems;
	}

	public List<MeOrderItem> getMeOrderItems() {
		return meOrderItems;
	}
}
