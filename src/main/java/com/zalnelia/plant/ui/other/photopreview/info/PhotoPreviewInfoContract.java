/*
 * Contract between the photo preview screen and its presenter: the presenter loads an article
 * detail by id and records a browse by id and type, and the view receives the result through
 * detailSuccess, shows progress and messages, and toggles content at a Point.
 */
package com.zalnelia.plant.ui.other.photopreview.info;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.takephoto.Point;

public interface PhotoPreviewInfoContract {
    interface View extends BaseView<Presenter> {

        void toggleContent(Point point);

        void detailSuccess(ArticleDetail detail);

        void showProgress();

        void hideProgress();

        void showMessage(String errorMessage);

        @Override
        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void loadDetail(String id);

        void updateBrowse(String id, String type);
    }

}
