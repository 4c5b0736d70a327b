/*
 * Defines the two-way contract between the activity list screen and its presenter. The presenter
 * fetches pages, and the view shows a first page, appends later pages, reports errors and ends the
 * refresh indicator.
 */
package com.zalnelia.plant.ui.find.more;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.ArticleDetail;

import java.util.List;

public interface ActivityContract {
    interface View extends BaseView<Presenter> {
        void showList(List<ArticleDetail> articleDetails);

        void showListMore(List<ArticleDetail> articleDetails);

        void showError(String msg);

        @Override
        boolean isActive();

        void loadEnd();
    }

    interface Presenter extends BasePresenter {
        void getList(String minId);

        void getListMore();
    }
}
