package com.zalnelia.plant.data.eventbus;

import com.handmark.pulltorefresh.PullToRefreshBase;

/**
 * The pull mode the page lists should take, set from the header's scroll offset.
 */
public class LettersPullModeEvent {

	private PullToRefreshBase.Mode mode;

	public LettersPullModeEvent(PullToRefreshBase.Mode mode) {
		// Kept apart from the home and shopping variants, so subscribers receive only this page's
		// mode.
		this.mode = mode;
	}

	public PullToRefreshBase.Mode getMode() {
		return mode;
	}
}
