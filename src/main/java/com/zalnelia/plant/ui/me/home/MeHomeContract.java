/*
 * Declares the home screen's view and presenter: the presenter loads a user's profile and
 * publishes an OkHttp request body, while the view shows the user, progress, errors and success,
 * and starts image selection.
 */
package com.zalnelia.plant.ui.me.home;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.login.User;

import okhttp3.RequestBody;

class MeHomeContract {

    interface View extends BaseView<Presenter> {

        void showProgress();

        void hideProgress();

        void showError(String message);

        void showUserData(User user);

        boolean isActive();

        void selectImage();

        void showSuccess();
    }

    interface Presenter extends BasePresenter {

        void loadUserData(String uid);

        void publish(RequestBody body);
    }

}
