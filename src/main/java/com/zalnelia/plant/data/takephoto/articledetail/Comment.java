/*
 * Holds one article comment: its text, time, author, the user it answers, and an optional quoted
 * comment or picture set, plus an Operating value. It is Parcelable, and a quoted comment is
 * written as a nested Comment, so a chain of replies is parcelled recursively until commentObject
 * is null. fastjson fills createdAt with the annotated pattern. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.zalnelia.plant.data.takephoto.articledetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.Operating;
import com.zalnelia.plant.data.login.User;

import java.util.Date;

/**
 * A comment on an article. parentid is the commented article; a reply quotes another comment
 * (commentObject, written by atWho) or one picture set (album).
 */
public class Comment implements Parcelable {

	private String id;
	private String parentid;
	private String content;
	/**
	 * The quoted 'T' and 'Z' are literal text in the pattern, not a parsed zone offset.
	 */
	@JSONField(format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
	private Date createdAt;
	private User commenter;
	private User atWho;
	/**
	 * Has the same type as this class, so parcelling recurses through the quoted chain.
	 */
	private Comment commentObject;
	/**
	 * Nested ArticleDetail, parcelled in full together with the comment.
	 */
	private ArticleDetail album;
	private Operating operating;

	/**
	 * Public no-argument constructor for JSON parsing and setter-based building.
	 */
	public Comment() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParentid() {
		return parentid;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}

	public User getCommenter() {
		return commenter;
	}

	public void setCommenter(User commenter) {
		this.commenter = commenter;
	}

	public User getAtWho() {
		return atWho;
	}

	public void setAtWho(User atWho) {
		this.atWho = atWho;
	}

	public Comment getCommentObject() {
		return commentObject;
	}

	public void setCommentObject(Comment commentObject) {
		this.commentObject = commentObject;
	}

	public ArticleDetail getAlbum() {
		return album;
	}

	public void setAlbum(ArticleDetail album) {
		this.album = album;
	}

	public Operating getOperating() {
		return operating;
	}

	public void setOperating(Operating operating) {
		this.operating = operating;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This sequence is the Parcel layout; the constructor reads it back in the same order.
		dest.writeString(this.id);
		dest.writeString(this.parentid);
		dest.writeString(this.content);
		// A null date is written as -1 and read back as null.
		dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
		dest.writeParcelable(this.commenter, flags);
		dest.writeParcelable(this.atWho, flags);
		// Recurses into the quoted comment's writeToParcel; a null commentObject ends the
		// recursion.
		dest.writeParcelable(this.commentObject, flags);
		dest.writeParcelable(this.album, flags);
		dest.writeParcelable(this.operating, flags);
	}

	/**
	 * Reads fields in writeToParcel's order; -1 for the date becomes null.
	 */
	protected Comment(Parcel in) {
		this.id = in.readString();
		this.parentid = in.readString();
		this.content = in.readString();
		long tmpCreatedAt = in.readLong();
		this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
		this.commenter = in.readParcelable(User.class.getClassLoader());
		this.atWho = in.readParcelable(User.class.getClassLoader());
		// Uses this class's own loader to rebuild the nested quoted comment.
		this.commentObject = in.readParcelable(Comment.class.getClassLoader());
		this.album = in.readParcelable(ArticleDetail.class.getClassLoader());
		this.operating = in.readParcelable(Operating.class.getClassLoader());
	}

	/**
	 * Android uses this for the outer comment and for each nested quoted one.
	 */
	public static final Creator<Comment> CREATOR = new Creator<Comment>() {
		@Override
		public Comment createFromParcel(Parcel source) {
			return new Comment(source);
		}

		@Override
		public Comment[] newArray(int size) {
			return new Comment[size];
		}
	};
}
