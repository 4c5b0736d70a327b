/*
 * Pairs the attention screen's view and presenter. The presenter loads the first page or a later
 * one, and the view receives full lists, appended pages, load completion and error messages.
 */
package com.zalnelia.plant.ui.home.attention;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.ArticleDetail;

import java.util.List;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface HomeAttentionContract {

    interface View extends BaseView<Presenter> {

        void showProgress();

        void hideProgress();

        @Override
        boolean isActive();

        void showAttention(List<ArticleDetail> data);

        void showwAttentionMore(List<ArticleDetail> data);

        void loadEnd();

        void showError(String message);
    }

    interface Presenter extends BasePresenter {

        /**
         * A blank id requests the first page; a non-blank id requests the page after it.
         */
        void loadAttentionData(String id);

        void loadAttentionDataMore();
    }


}
