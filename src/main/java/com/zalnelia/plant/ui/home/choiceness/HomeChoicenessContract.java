/*
 * Defines how the home choiceness screen and its presenter talk to each other. The presenter loads
 * banners and articles, either a first page or the next page, and the view shows lists, banners,
 * category items, errors and progress. isActive reports whether the view can still take results;
 * the fragment answers with isAdded().
 */
package com.zalnelia.plant.ui.home.choiceness;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.category.Banner;

import java.util.List;

public interface HomeChoicenessContract {

	interface View extends BaseView<HomeChoicenessContract.Presenter> {

		void showProgress();

		void hideProgress();

		void loadEnd();

		void showChoicenessData(List<ArticleDetail> articleDetails);

		void showChoicenessDataMore(List<ArticleDetail> articleDetails);

		void setBanner(List<Banner> banner);

		void showItem(List<Banner> tabHorizontalSortModel);

		void showError(String msg);

		boolean isActive();
	}



	interface Presenter extends BasePresenter {

		/**
		 * The fragment always passes null here to load a fresh first page.
		 */
		void loadChoicenessData(String articleId);

		void loadBanner();

		void loadChoicenessDataMore();
	}
}
