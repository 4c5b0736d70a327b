/*
 * Declares the view and presenter roles for the plant detail screen; the view exposes toggling,
 * progress, sharing, saving and navigation hooks.
 */
package com.zalnelia.plant.ui.find.planta.detail;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;

public interface PlantADetailContract {

    interface View extends BaseView<Presenter>{

        void toggleContent();

        boolean isActive();

        void showProgress();

        void hideProgress();

        void onBack();

        void share();

        void toArticleDetail();

        void saveImage();
    }

    interface Presenter extends BasePresenter{


    }

}
