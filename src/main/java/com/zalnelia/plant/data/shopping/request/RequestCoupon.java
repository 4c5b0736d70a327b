package com.zalnelia.plant.data.shopping.request;

/**
 * One order line sent as JSON when asking which coupons fit the order: item id and quantity.
 */
public class RequestCoupon {

	private String id;
	/**
	 * The quantity; nothing here rejects zero or negative values.
	 */
	private int number;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
}
