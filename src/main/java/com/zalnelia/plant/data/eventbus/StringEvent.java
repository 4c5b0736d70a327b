package com.zalnelia.plant.data.eventbus;

/**
 * An edited text and which field it belongs to.
 */
public class StringEvent {

	private int type;
	private String value;

	/**
	 * type picks the field that value replaces; value is not checked.
	 */
	public StringEvent(int type, String value) {
		this.type = type;
		this.value = value;
	}

	public int getType() {
		return type;
	}

	public String getValue() {
		return value;
	}
}
