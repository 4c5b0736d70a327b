/*
 * Defines the two sides of the category list screen. The view renders the category header and
 * article pages, shows errors and opens an image preview. The presenter fetches the first page or
 * the next page for a category ID.
 */
package com.zalnelia.plant.ui.other.classifylist;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.classify.RequestClassify;

import java.util.ArrayList;
import java.util.List;

public interface ClassifyListContract {

    interface View extends BaseView<Presenter> {
        @Override
        boolean isActive();

        void showError(String msg);

        void showClassifyList(RequestClassify<ArticleDetail> requestClassify);

        void showClassifyListMore(List<ArticleDetail> items);

        void loadEnd();

        void toShowImage(android.view.View view, ArrayList<ImageBean> imageUrls);
    }
    interface Presenter extends BasePresenter {
        /**
         * A blank minId loads the first page and replaces the list. A cursor taken from the
         * previous response appends the page after it.
         */
        void getClassifyList(String classifyId, String minId);

        void getClassifyListMore(String classifyId);
    }
}
