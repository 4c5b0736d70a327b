/*
 * Collects the fields of a user profile edit and turns them into request parameters through
 * fill2Map. It is also Parcelable, so a pending edit can be passed across a Parcel, with the five
 * strings written and read in the same order, nickname first and city last.
 */
package com.zalnelia.plant.data.me.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelia.plant.api.OpenApiBaseRequestAdapter;
import com.utils.StringUtils;

import java.util.Map;

public class RequestUserEdit extends OpenApiBaseRequestAdapter implements Parcelable {

	private String nickname;
	private String gender;//性别
	private String introduction;//简介
	private String birdthday;//生日日期
	private String city;//所在城市

	@Override
	public void fill2Map(Map<String, Object> paramsMap, boolean allowBlank) {
		if (allowBlank || (!allowBlank && nickname != null))     paramsMap.put("nickname", nickname);
		if (allowBlank || (!allowBlank && StringUtils.isNotBlank(gender)))     paramsMap.put("gender", gender);
		if (allowBlank || (!allowBlank && introduction != null))     paramsMap.put("introduction", introduction);
		if (allowBlank || (!allowBlank && StringUtils.isNotBlank(birdthday)))     paramsMap.put("birdthday", birdthday);
		if (allowBlank || (!allowBlank && StringUtils.isNotBlank(city)))     paramsMap.put("city", city);
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getBirdthday() {
		return birdthday;
	}

	public void setBirdthday(String birdthday) {
		this.birdthday = birdthday;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public static final Parcelable.Creator<RequestUserEdit> CREATOR = new Parcelable.Creator<RequestUserEdit>() {
		@Override
		public RequestUserEdit createFromParcel(Parcel source) {
			return new RequestUserEdit(source);
		}

		@Override
		public RequestUserEdit[] newArray(int size) {
			return new RequestUserEdit[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The field order here must match the constructor below, which reads the strings back by
		// position.
		dest.writeString(this.nickname);
		dest.writeString(this.gender);
		dest.writeString(this.introduction);
		dest.writeString(this.birdthday);
		dest.writeString(this.city);
	}

	public RequestUserEdit() {
	}

	protected RequestUserEdit(Parcel in) {
		this.nickname = in.readString();
		this.gender = in.readString();
		this.introduction = in.readString();
		this.birdthday = in.readString();
		this.city = in.readString();
	}
}
