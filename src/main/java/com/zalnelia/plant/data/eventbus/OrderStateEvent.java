package com.zalnelia.plant.data.eventbus;

import com.zalnelia.plant.data.shopping.ShoppingDeliveryInfo;

/**
 * An action asked for on one order of the list, with its delivery info where it has one.
 */
public class OrderStateEvent {

	private int state;
	private String orderId;
	private ShoppingDeliveryInfo shoppingDeliveryInfo;

	/**
	 * Leaves shoppingDeliveryInfo null, so receivers must check it. Actions that need delivery
	 * info use the three-argument form.
	 */
	public OrderStateEvent(int state, String orderId) {
		this.state = state;
		this.orderId = orderId;
	}

	public OrderStateEvent(int state, String orderId, ShoppingDeliveryInfo shoppingDeliveryInfo) {
		this.state = state;
		this.orderId = orderId;
		this.shoppingDeliveryInfo = shoppingDeliveryInfo;
	}

	public int getState() {
		return state;
	}

	public String getOrderId() {
		return orderId;
	}

	public ShoppingDeliveryInfo getShoppingDeliveryInfo() {
		return shoppingDeliveryInfo;
	}
}
