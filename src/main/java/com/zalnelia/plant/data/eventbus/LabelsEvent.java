package com.zalnelia.plant.data.eventbus;

import com.zalnelia.plant.data.takephoto.publish.Label;

import java.util.List;

/**
 * The labels chosen on the label screen.
 */
public class LabelsEvent {

	private List<Label> labels;

	/**
	 * The list is stored as passed, not copied, so later changes to it show through.
	 */
	public LabelsEvent(List<Label> labels) {
		this.labels = labels;
	}
}
