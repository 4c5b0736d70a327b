/*
 * Defines the two sides of the publish screen. The presenter opens the image picker and runs the
 * upload-then-submit flow. The view holds the images, text and tag, and receives progress, success
 * and failure callbacks.
 */
package com.zalnelia.plant.ui.takephoto.publish;

import android.support.v4.app.Fragment;
import android.text.Editable;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.takephoto.publish.ParamTake;

import java.util.ArrayList;

public interface PublishContract {

    interface Presenter extends BasePresenter {

        void pickSelect(int maxNum, Fragment fragment);

        void publish(ParamTake take);
    }

    interface View extends BaseView<Presenter> {
        @Override
        boolean isActive();

        void showMessge(String message);

        void showProgress();

        void hideProgress();

        void selectLabel();

        void pickSelect();

        void addImage(String uri);

        void addImages(ArrayList<String> stringArrayListExtra);

        void publish();

        void publishSuccess(String id);

        /**
         * A retryCount of zero or more is a count; PublishPresenter passes -1 for token errors and
         * -2 for submission errors.
         */
        void publishFailure(int retryCount);

        void editImage(int index);

        void setContent(Editable s);
    }
}
