/*
 * Holds a publish label's id, names, description, background image, tag list and pick flag, and
 * carries them through an Android Parcel. writeToParcel and the Parcel constructor must handle the
 * same seven fields in the same order. CREATOR hands an incoming Parcel to that constructor when
 * the framework rebuilds the object.
 */
package com.zalnelia.plant.data.takephoto.publish;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.Tag;

import java.util.ArrayList;

/**
 * A label that pictures are published under, with its tags. select is the client's pick state.
 */
public class Label implements Parcelable {

	private String id;
	private String name;
	private String subName;
	private String description;
	private ImageBean background;
	private ArrayList<Tag> tags;
	private boolean select;

	public Label() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSubName() {
		return subName;
	}

	public void setSubName(String subName) {
		this.subName = subName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ImageBean getBackground() {
		return background;
	}

	public void setBackground(ImageBean background) {
		this.background = background;
	}

	public ArrayList<Tag> getTags() {
		return tags;
	}

	public void setTags(ArrayList<Tag> tags) {
		this.tags = tags;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is the format: the Parcel constructor reads id, name, subName,
		// description, background, tags and select in exactly this sequence, so adding or moving a
		// field means changing both methods.
		dest.writeString(this.id);
		dest.writeString(this.name);
		dest.writeString(this.subName);
		dest.writeString(this.description);
		// writeParcelable records the object's class, which is why the read side must pass
		// ImageBean's class loader to readParcelable.
		dest.writeParcelable(this.background, flags);
		// A null tag list is written as a -1 count, and createTypedArrayList turns that back into
		// null, not into an empty list.
		dest.writeTypedList(this.tags);
		// The flag takes one byte: 1 for true, 0 for false. It is read back as true for any
		// non-zero byte.
		dest.writeByte(this.select ? (byte) 1 : (byte) 0);
	}

	protected Label(Parcel in) {
		this.id = in.readString();
		this.name = in.readString();
		this.subName = in.readString();
		this.description = in.readString();
		this.background = in.readParcelable(ImageBean.class.getClassLoader());
		this.tags = in.createTypedArrayList(Tag.CREATOR);
		this.select = in.readByte() != 0;
	}

	public static final Creator<Label> CREATOR = new Creator<Label>() {
		@Override
		public Label createFromParcel(Parcel source) {
			return new Label(source);
		}

		@Override
		public Label[] newArray(int size) {
			return new Label[size];
		}
	};
}
