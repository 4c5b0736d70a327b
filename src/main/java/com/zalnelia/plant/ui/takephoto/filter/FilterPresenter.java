/*
 * Attaches itself to its view on construction; start() does nothing, so the screen's work lives in
 * the fragment.
 */
package com.zalnelia.plant.ui.takephoto.filter;

import com.facebook.common.internal.Preconditions;

public class FilterPresenter implements FilterContract.Presenter {

	private final FilterContract.View view;

	public FilterPresenter(FilterContract.View view) {
		this.view = Preconditions.checkNotNull(view, "FilterView cannot be null!");
		this.view.setPresenter(this);
	}

	@Override
	public void start() {
	}
}
