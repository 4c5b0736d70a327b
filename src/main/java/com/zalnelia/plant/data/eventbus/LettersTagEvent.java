package com.zalnelia.plant.data.eventbus;

/**
 * A letters tag was picked.
 */
public class LettersTagEvent {

	private String id;

	/**
	 * id is stored as given; nothing here checks it for null or empty.
	 */
	public LettersTagEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
