package com.zalnelia.plant.data.eventbus;

import com.handmark.pulltorefresh.PullToRefreshBase;

/**
 * The pull mode the page lists should take, set from the header's scroll offset.
 */
public class HomePullModeEvent {

	private PullToRefreshBase.Mode mode;

	/**
	 * Kept apart from the letters and shopping variants, so subscribers receive only this page's
	 * mode.
	 */
	public HomePullModeEvent(PullToRefreshBase.Mode mode) {
		this.mode = mode;
	}

	public PullToRefreshBase.Mode getMode() {
		return mode;
	}
}
