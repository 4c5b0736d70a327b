/*
 * Defines the two-way contract between the topic list screen and its presenter. The presenter
 * loads a first page or the next page, and the view replaces or appends rows, shows errors and
 * ends the refresh indicator.
 */
package com.zalnelia.plant.ui.find.more;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.ArticleDetail;

import java.util.List;

public interface TopicContract {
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
