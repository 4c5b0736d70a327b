package com.zalnelia.plant.data.eventbus;

import com.zalnelia.plant.data.Operating;
import com.zalnelia.plant.data.takephoto.articledetail.Comment;

/**
 * Counts or flags of an article changed (like, collect, share), or a comment was posted.
 */
public class OperatingEvent {

	private Operating operating;
	private Comment comment;

	/**
	 * comment starts null and is set only when a comment was posted, so receivers check it for
	 * null.
	 */
	public OperatingEvent(Operating operating) {
		this.operating = operating;
	}

	public Operating getOperating() {
		return operating;
	}

	public Comment getComment() {
		return comment;
	}

	public void setComment(Comment comment) {
		this.comment = comment;
	}
}
