package com.zalnelia.plant.data.shopping.order;

/**
 * The order made by a submit.
 */
public class ShoppingOrderProduce {

	/**
	 * The id of the new order; null until set from the response.
	 */
	private String orderId;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
