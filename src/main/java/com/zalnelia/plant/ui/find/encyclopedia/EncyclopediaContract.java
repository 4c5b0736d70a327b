/*
 * Defines the calls between the encyclopedia screen and its presenter: the presenter loads a first
 * or next page, and the view replaces or appends rows, reports errors and ends loading.
 */
package com.zalnelia.plant.ui.find.encyclopedia;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.ArticleDetail;

import java.util.List;

public interface EncyclopediaContract {

    interface View extends BaseView<Presenter> {
        void showEncyclopedia(List<ArticleDetail> list);

        void showEncyclopediaMore(List<ArticleDetail> list);

        void showError(String error);

        void loadEnd();

        void toDetail(String id);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void getEncyclopedia(String kid);

        void getEncyclopediaMore();
    }
}
