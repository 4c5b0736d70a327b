/*
 * Holds everything a product detail page shows: titles, picture list, content and share links,
 * price with an optional discount, stock and status codes, reservation and favourite flags,
 * delivery and service details, and the product's spec items. It is a plain getter and setter
 * holder without Parcelable support. The codes and flags are kept as ints exactly as received.
 */
package com.zalnelia.plant.data.shopping;

import com.zalnelia.plant.data.Discount;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.ShoppingItem;
import java.util.ArrayList;
import java.util.List;

/**
 * A shop item's detail page: texts, pictures, price and discount, stock, delivery and its specs.
 */
public class ShoppingCommodityDetails {

	private String id;
	private String title;
	private String subTitle;
	/**
	 * Declared as ArrayList rather than List, so setters and JSON parsing must supply an
	 * ArrayList.
	 */
	private ArrayList<ImageBean> images;
	/**
	 * Link to the detail content; shareUrl is a separate link used when sharing.
	 */
	private String contentUrl;
	private String shareUrl;
	/**
	 * Base price as a float; the discount is kept apart and not applied to it here.
	 */
	private float price;
	/**
	 * May be null when the item has no discount; nothing here checks it.
	 */
	private Discount discount;
	private int stockNum;
	/**
	 * Status, canReserve and isFavorite are raw int codes, and their values are not interpreted in
	 * this class.
	 */
	private int status;
	private int canReserve;
	private int isFavorite;
	/**
	 * Delivery name and description are plain text for display.
	 */
	private String deliveryName;
	private String deliveryDescription;
	private String serviceTel;
	/**
	 * The product's spec entries, sharing the ShoppingItem type used by cart and order lists.
	 */
	private List<ShoppingItem> items;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public ArrayList<ImageBean> getImages() {
		return images;
	}

	public void setImages(ArrayList<ImageBean> images) {
		this.images = images;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public Discount getDiscount() {
		return discount;
	}

	public void setDiscount(Discount discount) {
		this.discount = discount;
	}

	public int getStockNum() {
		return stockNum;
	}

	public void setStockNum(int stockNum) {
		this.stockNum = stockNum;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getCanReserve() {
		return canReserve;
	}

	public void setCanReserve(int canReserve) {
		this.canReserve = canReserve;
	}

	public int getIsFavorite() {
		return isFavorite;
	}

	public void setIsFavorite(int isFavorite) {
		this.isFavorite = isFavorite;
	}

	public String getDeliveryName() {
		return deliveryName;
	}

	public void setDeliveryName(String deliveryName) {
		this.deliveryName = deliveryName;
	}

	public String getDeliveryDescription() {
		return deliveryDescription;
	}

	public void setDeliveryDescription(String deliveryDescription) {
		this.deliveryDescription = deliveryDescription;
	}

	public String getServiceTel() {
		return serviceTel;
	}

	public void setServiceTel(String serviceTel) {
		this.serviceTel = serviceTel;
	}

	public List<ShoppingItem> getItems() {
		return items;
	}

	public void setItems(List<ShoppingItem> items) {
		this.items = items;
	}
}
