/*
 * Holds one block of the shop home list: a style code, title texts and two lists, one of products
 * and one of banners. The style code is stored here, and the view code that reads it picks the
 * layout.
 */
package com.zalnelia.plant.data.shopping;

import com.zalnelia.plant.data.ShoppingItem;
import com.zalnelia.plant.data.category.Banner;
import java.util.List;

/**
 * One block of the shop home list; style picks the template that shows it.
 */
public class ShoppingData {

	/**
	 * Raw int code; no value is checked or mapped in this class.
	 */
	private int style;
	private String title;
	private String subTitle;
	/**
	 * Both lists are held side by side. Either may be null when the source leaves it out, so
	 * readers should check before iterating.
	 */
	private List<ShoppingItem> items;
	private List<Banner> banners;

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public List<ShoppingItem> getItems() {
		return items;
	}

	public void setItems(List<ShoppingItem> items) {
		this.items = items;
	}

	public List<Banner> getBanners() {
		return banners;
	}

	public void setBanners(List<Banner> banners) {
		this.banners = banners;
	}
}
