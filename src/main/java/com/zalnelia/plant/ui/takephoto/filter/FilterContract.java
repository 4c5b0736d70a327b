/*
 * Pairs the filter screen's view, which shows and hides save progress and completes the edit, with
 * a presenter that adds no methods.
 */
package com.zalnelia.plant.ui.takephoto.filter;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;

public interface FilterContract {

	interface View extends BaseView<Presenter> {
		void showProgress();

		void hideProgress();

		void complete();

		@Override
		boolean isActive();
	}

	interface Presenter extends BasePresenter {

	}
}
