package com.zalnelia.plant.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the request objects: each subclass puts its fields into a parameter map.
 */
public abstract class OpenApiBaseRequestAdapter {

	/**
	 * With allowBlank every field is put; otherwise blank fields are left out.
	 */
	public abstract void fill2Map(Map<String, Object> paramsMap, boolean allowBlank);

	/**
	 * The request parameters without the blank fields.
	 */
	public HashMap<String, Object> getParamMap() {
		// A new map on each call; blank fields are left out because allowBlank is false.
		HashMap<String, Object> paramsMap = new HashMap<>();
		fill2Map(paramsMap, false);
		return paramsMap;
	}
}
