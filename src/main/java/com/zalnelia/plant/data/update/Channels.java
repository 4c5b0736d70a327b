package com.zalnelia.plant.data.update;

/**
 * A download channel of a new app version.
 */
public class Channels {

	/**
	 * One link of the new build, used as given with no check here.
	 */
	private String downloadLink;

	public String getDownloadLink() {
		return downloadLink;
	}

	public void setDownloadLink(String downloadLink) {
		this.downloadLink = downloadLink;
	}
}
