/*
 * Pairs a presenter that loads article lists for a classify id, either fresh or paged, with the
 * view that shows results, errors, the end of a load and image previews.
 */
package com.zalnelia.plant.ui.home.letters;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.ImageBean;

import java.util.ArrayList;
import java.util.List;

public interface LettersPageContract {

    interface Presenter extends BasePresenter {
        /**
         * In LettersPagePresenter a null or blank minId loads a first page, and any other value
         * continues after that id.
         */
        void getList(String classifyId,Integer highlight,String minId);

        void getListMore(String classifyId, Integer highlight);
    }

    interface View extends BaseView<Presenter> {


        void showList(List<ArticleDetail> list);

        void showListMore(List<ArticleDetail> list);

        void showError(String errorMessage);

        void loadEnd();

        void toShowImage(android.view.View view, ArrayList<ImageBean> picture);

        boolean isActive();
    }
}
