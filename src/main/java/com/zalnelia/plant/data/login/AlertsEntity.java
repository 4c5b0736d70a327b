/*
 * Carries six public int values, one per message category, across a Parcel; callers read and set
 * the fields directly, since there are no accessors.
 */
package com.zalnelia.plant.data.login;

import android.os.Parcel;
import android.os.Parcelable;

public class AlertsEntity implements Parcelable {

	public int COMMENT;       //评论
	public int NOTIFICATION; //通知
	public int SHOP_ORDER;   //购物信息
	public int FOLLOWER;    //訂阅
	public int LIKE;       //贊美
	public int SYSTEM;    //系统

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The six ints are written in a fixed order that the Parcel constructor reads back by
		// position; reordering either side shifts every value into the wrong field.
		dest.writeInt(this.COMMENT);
		dest.writeInt(this.NOTIFICATION);
		dest.writeInt(this.SHOP_ORDER);
		dest.writeInt(this.FOLLOWER);
		dest.writeInt(this.LIKE);
		dest.writeInt(this.SYSTEM);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public AlertsEntity() {
	}

	protected AlertsEntity(Parcel in) {
		this.COMMENT = in.readInt();
		this.NOTIFICATION = in.readInt();
		this.SHOP_ORDER = in.readInt();
		this.FOLLOWER = in.readInt();
		this.LIKE = in.readInt();
		this.SYSTEM = in.readInt();
	}

	public static final Parcelable.Creator<AlertsEntity> CREATOR = new Parcelable.Creator<AlertsEntity>() {
		@Override
		public AlertsEntity createFromParcel(Parcel source) {
			return new AlertsEntity(source);
		}

		@Override
		public AlertsEntity[] newArray(int size) {
			return new AlertsEntity[size];
		}
	};
}
