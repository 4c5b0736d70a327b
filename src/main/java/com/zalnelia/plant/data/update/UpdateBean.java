package com.zalnelia.plant.data.update;

import java.util.ArrayList;

/**
 * The newest app version: its version code, the update kind (FORCED or OPTIONAL), the message and the download channels.
 */
public class UpdateBean {

	/**
	 * The numeric version code, not the display name.
	 */
	private int version;
	/**
	 * Kept as the raw string, expected to be FORCED or OPTIONAL; nothing here checks it.
	 */
	private String needUpdate;
	private String message;
	private ArrayList<Channels> channels;

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getNeedUpdate() {
		return needUpdate;
	}

	public void setNeedUpdate(String needUpdate) {
		this.needUpdate = needUpdate;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public ArrayList<Channels> getChannels() {
		return channels;
	}

	public void setChannels(ArrayList<Channels> channels) {
		this.channels = channels;
	}
}
