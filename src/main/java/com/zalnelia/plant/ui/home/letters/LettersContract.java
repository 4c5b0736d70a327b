package com.zalnelia.plant.ui.home.letters;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.classify.RequestClassify;

/**
 * Contract between the letter board (header and tabs) and its presenter.
 */
public interface LettersContract {

    interface Presenter extends BasePresenter {
        /**
         * Loads the category of the board; a null minId loads from the start.
         */
        void getList(String classifyId, String minId);
    }

    interface View extends BaseView<Presenter> {
        /**
         * Carries the category and its authors for the header; the tab pages load the letters
         * themselves.
         */
        void showList(RequestClassify<ArticleDetail> classify);

        void showError(String message);

        void toAddLetters();
    }
}
