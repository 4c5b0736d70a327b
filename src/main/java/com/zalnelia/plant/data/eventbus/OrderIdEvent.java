package com.zalnelia.plant.data.eventbus;

/**
 * Result of a WeChat payment; state 0 means paid.
 */
public class OrderIdEvent {

	private int state;

	/**
	 * Any state other than 0 means the order was not paid.
	 */
	public OrderIdEvent(int state) {
		this.state = state;
	}

	public int getState() {
		return state;
	}
}
