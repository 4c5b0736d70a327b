/*
 * Holds one boolean flag, set when the event is built and replaceable later.
 */
package com.zalnelia.plant.data.eventbus;

public class BooleanEvent {
	
	private boolean type;
	
	public BooleanEvent(boolean type){
		this.type = type;
	}
	
	public boolean isType() {
		return type;
	}

	public void setType(boolean type) {
		this.type = type;
	}

}
