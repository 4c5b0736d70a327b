/*
 * Pairs the view and presenter interfaces for the collected-content list: the presenter loads the
 * first page, further pages and deletions, and reports back through the view's show, error and
 * progress callbacks.
 */
package com.zalnelia.plant.ui.me.collect;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.ArticleDetail;

import java.util.List;

public class MeCollectContentContract {

    interface View extends BaseView<Presenter> {

        void showUncollectSuccess();    // 全部结束后查询列表

        void showUncollectFail();

        void deleteContentData();

        void showProgress();

        void hideProgress();

        void showContentData(List<ArticleDetail> list);

        void showContentDataMore(List<ArticleDetail> list);

        void showError(String error);

        @Override
        boolean isActive();
    }

    interface Presenter extends BasePresenter {

        void loadContentData();

        void loadContentDataMore();

        /**
         * The fragment's deleteContentData supplies these: source is the first checked id,
         * favoriteIds a comma-joined list of all checked ids.
         */
        void deleteContentData(String source, String favoriteIds);

    }
}
