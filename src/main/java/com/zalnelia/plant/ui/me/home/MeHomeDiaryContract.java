/*
 * Pairs the diary tab's view and presenter: the presenter loads a user's diary posts by uid as a
 * first page or a further page, and the view replaces its items or adds to them.
 */
package com.zalnelia.plant.ui.me.home;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.ArticleDetail;

import java.util.List;

public interface MeHomeDiaryContract {

    interface View extends BaseView<Presenter> {

        void showProgress();

        void hideProgress();

        void showDiaryData(List<ArticleDetail> diaryDetails);

        void showDiaryDataMore(List<ArticleDetail> diaryDetails);

        void loadDiary(String uid);

        void showError(String message);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void loadDiaryData(String uid);

        void loadDiaryDataMore(String uid);
    }
}
