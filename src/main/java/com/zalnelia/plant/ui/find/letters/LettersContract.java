/*
 * Declares the contract between the letters screen and its presenter. The presenter loads a first
 * page for a classify id and timestamp, or the next page for the same id. The view receives a full
 * response in showList, appended posts in showListMore, errors, the end of a load, and image and
 * add-letter navigation.
 */
package com.zalnelia.plant.ui.find.letters;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.classify.RequestClassify;

import java.util.ArrayList;
import java.util.List;

public interface LettersContract {


    interface Presenter extends BasePresenter {
        void getList(String classifyId, String timestamp);

        void getListMore(String classifyId);
    }

    interface View extends BaseView<Presenter> {
        void showList(RequestClassify<ArticleDetail> response);

        void showListMore(List<ArticleDetail> list);

        void showError(String message);

        void loadEnd();

        void toAddLetters();

        void toShowImage(android.view.View view, ArrayList<ImageBean> images);

        @Override
        boolean isActive();
    }
}
