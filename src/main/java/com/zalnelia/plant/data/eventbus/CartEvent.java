package com.zalnelia.plant.data.eventbus;

/**
 * Cart state: whether every row is selected, the selected count and the selected total.
 * The one-argument form carries only the cart count.
 */
public class CartEvent {

	private boolean type;
	private int num;
	private float total;

	public CartEvent(boolean type, int num, float total) {
		this.type = type;
		this.num = num;
		this.total = total;
	}

	/**
	 * Leaves type false and total 0, so receivers cannot tell this form from an empty selection by
	 * those fields.
	 */
	public CartEvent(int num) {
		this.num = num;
	}

	public boolean getType() {
		return type;
	}

	public int getNum() {
		return num;
	}

	public float getTotal() {
		return total;
	}
}
