/*
 * Holds a label together with its list of articles and a list of related tags, and carries all
 * three across a Parcel. writeToParcel writes the label, then the article list, then the tag list,
 * and the Parcel constructor reads them back in that same order, so any new field must be added at
 * the same position on both sides.
 */
package com.zalnelia.plant.data.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.Tag;
import com.zalnelia.plant.data.takephoto.publish.Label;

import java.util.List;

public class RequestLabels implements Parcelable {

	private Label tag;
	private List<ArticleDetail> posts;
	/**相关标签
	 */
	private List<Tag> relatedTags;

	public Label getTag() {
		return tag;
	}

	public void setTag(Label tag) {
		this.tag = tag;
	}

	public List<ArticleDetail> getPosts() {
		return posts;
	}

	public void setPosts(List<ArticleDetail> posts) {
		this.posts = posts;
	}

	public List<Tag> getRelatedTags() {
		return relatedTags;
	}

	public void setRelatedTags(List<Tag> relatedTags) {
		this.relatedTags = relatedTags;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeParcelable records the object's class name along with its data, which is why the
		// matching read passes Label's class loader.
		dest.writeParcelable(this.tag, flags);
		dest.writeTypedList(posts);
		dest.writeTypedList(relatedTags);
	}

	public RequestLabels() {
	}

	protected RequestLabels(Parcel in) {
		this.tag = in.readParcelable(Label.class.getClassLoader());
		this.posts = in.createTypedArrayList(ArticleDetail.CREATOR);
		this.relatedTags = in.createTypedArrayList(Tag.CREATOR);
	}

	public static final Parcelable.Creator<RequestLabels> CREATOR = new Parcelable.Creator<RequestLabels>() {
		@Override
		public RequestLabels createFromParcel(Parcel source) {
			return new RequestLabels(source);
		}

		@Override
		public RequestLabels[] newArray(int size) {
			return new RequestLabels[size];
		}
	};
}
