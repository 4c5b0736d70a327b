/*
 * Pairs the image editing screen with its presenter. The view exposes actions for its title,
 * description and image controls plus completion, and the presenter's pickSelect starts choosing a
 * replacement photo.
 */
package com.zalnelia.plant.ui.takephoto.edit;

import android.support.v4.app.Fragment;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;

public interface EditImageContract {

    interface Presenter extends BasePresenter {
        void pickSelect(android.view.View view, Fragment fragment);
    }

    interface View extends BaseView<Presenter> {

        void complete();

        boolean isActive();

        void editImage();

        void setImageChar();

        void setTitleChar();
    }
}
