package com.zalnelia.plant.data.eventbus;

import com.zalnelia.plant.data.ImageBean;

/**
 * An edited image for the publish screen; null when the image was removed.
 */
public class PublishImageEvent {

	private ImageBean imageBean;

	/**
	 * Receivers must check for null before reading the image.
	 */
	public PublishImageEvent(ImageBean imageBean) {
		this.imageBean = imageBean;
	}

	public ImageBean getImageBean() {
		return imageBean;
	}
}
