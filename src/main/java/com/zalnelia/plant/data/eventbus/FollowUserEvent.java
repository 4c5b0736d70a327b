package com.zalnelia.plant.data.eventbus;

/**
 * The follow state of a user changed; followed is 1 when now followed.
 */
public class FollowUserEvent {

	private String uid;
	private int followed;

	/**
	 * followed holds the new state for user uid, not a toggle.
	 */
	public FollowUserEvent(String uid, int followed) {
		this.uid = uid;
		this.followed = followed;
	}

	public String getUid() {
		return uid;
	}

	public int getFollowed() {
		return followed;
	}
}
