package com.zalnelia.plant.ui.home.tags;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.ArticleDetail;

import java.util.List;

/**
 * Contract between one home tag page and its presenter.
 */
public interface HomeTagContract {

    interface View extends BaseView<Presenter> {

        /**
         * Ends the refresh indicator.
         */
        void loadEnd();

        void showError(String msg);

        void showList(List<ArticleDetail> list);

        /**
         * Appends a further page rather than replacing the list.
         */
        void showListMore(List<ArticleDetail> list);
    }

    interface Presenter extends BasePresenter {

        /**
         * A blank minId loads the first page of the category.
         */
        void getList(String category, String minId);

        /**
         * Asks for the next page of the category; the page is shown through showListMore.
         */
        void getListMore(String category);
    }
}
