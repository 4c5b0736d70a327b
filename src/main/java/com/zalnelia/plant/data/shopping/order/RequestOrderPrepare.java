/*
 * Gathers the inputs for preparing a shopping order: the item list, coupon, address, message, card
 * options and delivery time. fill2Map flattens these into request parameters. The class is also
 * Parcelable, so the request can be passed across a Parcel with all nine fields written and read
 * in one fixed order.
 */
package com.zalnelia.plant.data.shopping.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.zalnelia.plant.api.OpenApiBaseRequestAdapter;
import com.zalnelia.plant.data.ShoppingItem;
import com.utils.StringUtils;

import java.util.ArrayList;
import java.util.Map;

public class RequestOrderPrepare extends OpenApiBaseRequestAdapter implements Parcelable {

	private String UDID;
	/**
	 * Declared as ArrayList rather than List, which matches what createTypedArrayList returns in
	 * the Parcel constructor.
	 */
	private ArrayList<ShoppingItem> items;
	private String couponCode;
	private String addressId;
	private String message;
	private int cardNeeded;
	private String cardMessage;
	private String cardSignature;
	private String deliveryTime;

	public RequestOrderPrepare() {
	}

	public ArrayList<ShoppingItem> getItems() {
		return items;
	}

	public void setItems(ArrayList<ShoppingItem> items) {
		this.items = items;
	}

	public String getDeliveryTime() {
		return deliveryTime;
	}

	public void setDeliveryTime(String deliveryTime) {
		this.deliveryTime = deliveryTime;
	}


	public String getUDID() {
		return UDID;
	}

	public void setUDID(String UDID) {
		this.UDID = UDID;
	}

	public String getCouponCode() {
		return couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getCardNeeded() {
		return cardNeeded;
	}

	public void setCardNeeded(int cardNeeded) {
		this.cardNeeded = cardNeeded;
	}

	public String getCardMessage() {
		return cardMessage;
	}

	public void setCardMessage(String cardMessage) {
		this.cardMessage = cardMessage;
	}

	public String getCardSignature() {
		return cardSignature;
	}

	public void setCardSignature(String cardSignature) {
		this.cardSignature = cardSignature;
	}

	@Override
	public void fill2Map(Map<String, Object> paramsMap, boolean allowBlank) {
		if (allowBlank || (!allowBlank && StringUtils.isNotBlank(UDID)))     paramsMap.put("UDID", UDID);
		// The item list is not put as a list but serialized by fastjson into one JSON string, so
		// the map holds a single text value for all items.
		if (allowBlank || (!allowBlank && items != null && items.size() > 0))      paramsMap.put("items", JSON.toJSONString(items));
		if (allowBlank || (!allowBlank && StringUtils.isNotBlank(couponCode)))       paramsMap.put("couponCode", couponCode);
		if (allowBlank || (!allowBlank && StringUtils.isNotBlank(addressId)))      paramsMap.put("addressId", addressId);
		if (allowBlank || (!allowBlank && StringUtils.isNotBlank(message)))      paramsMap.put("message", message);
		if (allowBlank || (!allowBlank && cardNeeded != 0))      paramsMap.put("cardNeeded", cardNeeded);
		if (allowBlank || (!allowBlank && StringUtils.isNotBlank(cardMessage)))      paramsMap.put("cardMessage", cardMessage);
		if (allowBlank || (!allowBlank && StringUtils.isNotBlank(cardSignature)))      paramsMap.put("cardSignature", cardSignature);
		if (allowBlank || (!allowBlank && StringUtils.isNotBlank(deliveryTime)))    paramsMap.put("deliveryTime", deliveryTime);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order, UDID first, the typed item list second and deliveryTime last, must be
		// mirrored exactly by the Parcel constructor, since values are read back by position.
		dest.writeString(this.UDID);
		dest.writeTypedList(this.items);
		dest.writeString(this.couponCode);
		dest.writeString(this.addressId);
		dest.writeString(this.message);
		dest.writeInt(this.cardNeeded);
		dest.writeString(this.cardMessage);
		dest.writeString(this.cardSignature);
		dest.writeString(this.deliveryTime);
	}

	protected RequestOrderPrepare(Parcel in) {
		this.UDID = in.readString();
		// Items are rebuilt with ShoppingItem.CREATOR, and a list written as null comes back as
		// null.
		this.items = in.createTypedArrayList(ShoppingItem.CREATOR);
		this.couponCode = in.readString();
		this.addressId = in.readString();
		this.message = in.readString();
		this.cardNeeded = in.readInt();
		this.cardMessage = in.readString();
		this.cardSignature = in.readString();
		this.deliveryTime = in.readString();
	}

	public static final Parcelable.Creator<RequestOrderPrepare> CREATOR = new Parcelable.Creator<RequestOrderPrepare>() {
		@Override
		public RequestOrderPrepare createFromParcel(Parcel source) {
			return new RequestOrderPrepare(source);
		}

		@Override
		public RequestOrderPrepare[] newArray(int size) {
			return new RequestOrderPrepare[size];
		}
	};
}
