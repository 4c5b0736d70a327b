/*
 * Holds a screen position and the size of the view it came from as four ints. It is Parcelable so
 * it can be handed to another screen. The Parcel pair writes and reads x, y, width and height in
 * that fixed order.
 */
package com.zalnelia.plant.data.takephoto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A point on the screen and the size of the view it came from; reveal animations start there.
 */
public class Point implements Parcelable {

	private int x;
	private int y;
	private int width;
	private int height;

	/**
	 * Public no-argument constructor for building a point through setters.
	 */
	public Point() {
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.x);
		dest.writeInt(this.y);
		dest.writeInt(this.width);
		dest.writeInt(this.height);
	}

	/**
	 * Reads the four ints in the order writeToParcel wrote them.
	 */
	protected Point(Parcel in) {
		this.x = in.readInt();
		this.y = in.readInt();
		this.width = in.readInt();
		this.height = in.readInt();
	}

	/**
	 * Android uses this to rebuild points from a Parcel.
	 */
	public static final Creator<Point> CREATOR = new Creator<Point>() {
		@Override
		public Point createFromParcel(Parcel source) {
			return new Point(source);
		}

		@Override
		public Point[] newArray(int size) {
			return new Point[size];
		}
	};
}
