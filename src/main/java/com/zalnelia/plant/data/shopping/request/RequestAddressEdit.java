package com.zalnelia.plant.data.shopping.request;

import com.zalnelia.plant.api.OpenApiBaseRequestAdapter;
import com.utils.StringUtils;

import java.util.Map;

/**
 * Add/edit address request. city is the id of the district chosen in the picker.
 */
public class RequestAddressEdit extends OpenApiBaseRequestAdapter {

	private String name;
	private String telephone;
	private String postcode;
	private String address;
	private String city;

	/**
	 * With allowBlank every key is put; otherwise only the fields that are not blank.
	 */
	@Override
	public void fill2Map(Map<String, Object> paramsMap, boolean allowBlank) {
		// Keys are the request parameter names. With allowBlank true, every key is put, null
		// values included; otherwise a blank field is left out.
		if (allowBlank || (!allowBlank && StringUtils.isNotBlank(name)))     paramsMap.put("name", name);
		if (allowBlank || (!allowBlank && StringUtils.isNotBlank(telephone)))     paramsMap.put("telephone", telephone);
		if (allowBlank || (!allowBlank && StringUtils.isNotBlank(postcode)))     paramsMap.put("postcode", postcode);
		if (allowBlank || (!allowBlank && StringUtils.isNotBlank(address)))     paramsMap.put("address", address);
		// city carries the district id, the lowest level of the region tree.
		if (allowBlank || (!allowBlank && StringUtils.isNotBlank(city)))     paramsMap.put("city", city);
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
