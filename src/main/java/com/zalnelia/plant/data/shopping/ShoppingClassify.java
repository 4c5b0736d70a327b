/*
 * Holds a shop category's display name and icon image, with no behaviour beyond getters and
 * setters.
 */
package com.zalnelia.plant.data.shopping;

import com.zalnelia.plant.data.ImageBean;

/**
 * A shop category with its icon.
 */
public class ShoppingClassify {

	private String name;
	private ImageBean image;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ImageBean getImage() {
		return image;
	}

	public void setImage(ImageBean image) {
		this.image = image;
	}
}
