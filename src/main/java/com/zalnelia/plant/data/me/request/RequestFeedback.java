/*
 * Builds the parameters of a feedback request: the feedback text, a contact number and device and
 * app details. Callers set the fields, then the request base class calls fill2Map to copy them
 * into the parameter map under fixed keys. The allowBlank switch decides whether empty values are
 * sent or dropped.
 */
package com.zalnelia.plant.data.me.request;

import com.zalnelia.plant.api.OpenApiBaseRequestAdapter;
import com.utils.StringUtils;

import java.util.Map;

/**
 * Feedback request: the text, a contact phone and the device and app details.
 */
public class RequestFeedback extends OpenApiBaseRequestAdapter {

	/**
	 * Only content has a getter; the other fields are write-only from outside and are read only by
	 * fill2Map.
	 */
	private String content;
	private String mobile;
	private String mobileModel;
	private String osVersion;
	private String os;
	private String appVersion;

	/**
	 * With allowBlank every key is put; otherwise only the fields that are not blank.
	 */
	@Override
	public void fill2Map(Map<String, Object> paramsMap, boolean allowBlank) {
		// When allowBlank is false, the inner !allowBlank is always true, so each test reduces to
		// allowBlank or isNotBlank. For example, content "  " with allowBlank false is left out,
		// while content null with allowBlank true is put with a null value.
		if (allowBlank || (!allowBlank && StringUtils.isNotBlank(content)))     paramsMap.put("content", content);
		if (allowBlank || (!allowBlank && StringUtils.isNotBlank(mobile)))     paramsMap.put("mobile", mobile);
		if (allowBlank || (!allowBlank && StringUtils.isNotBlank(mobileModel)))     paramsMap.put("mobileModel", mobileModel);
		if (allowBlank || (!allowBlank && StringUtils.isNotBlank(osVersion)))     paramsMap.put("osVersion", osVersion);
		if (allowBlank || (!allowBlank && StringUtils.isNotBlank(os)))     paramsMap.put("os", os);
		if (allowBlank || (!allowBlank && StringUtils.isNotBlank(appVersion)))     paramsMap.put("appVersion", appVersion);
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setMobileModel(String mobileModel) {
		this.mobileModel = mobileModel;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
}
