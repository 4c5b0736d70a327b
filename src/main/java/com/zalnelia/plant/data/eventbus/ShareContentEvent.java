/*
 * Event wrapping one ShareContent; the constructor sets the only field and the getter returns that
 * same object.
 */
package com.zalnelia.plant.data.eventbus;

import com.zalnelia.plant.base.manager.share.ShareContent;

/**
 * A share went through.
 */
public class ShareContentEvent {

	private ShareContent shareContent;

	public ShareContentEvent(ShareContent shareContent) {
		this.shareContent = shareContent;
	}

	public ShareContent getShareContent() {
		return shareContent;
	}
}
