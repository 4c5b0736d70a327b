package com.zalnelia.plant.data.eventbus;

/**
 * Edit mode of the collection lists switched on or off.
 */
public class CollectEvent {

	private boolean edit;

	/**
	 * true switches edit mode on; false switches it off.
	 */
	public CollectEvent(boolean edit) {
		this.edit = edit;
	}

	public boolean isEdit() {
		return edit;
	}
}
