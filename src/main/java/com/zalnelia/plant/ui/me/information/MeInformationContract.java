/*
 * Defines the two sides of the profile screen's view-presenter pair. The view shows progress,
 * errors, success and the loaded user, and gathers edits for upload. The presenter loads a user by
 * id and publishes an edit request with an optional avatar body.
 */
package com.zalnelia.plant.ui.me.information;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.data.me.request.RequestUserEdit;

import okhttp3.RequestBody;

public class MeInformationContract {
    interface View extends BaseView<Presenter> {

        void showProgress();

        void hideProgress();

        @Override
        boolean isActive();

        void showSuccess();

        void showError(String error);

        void upload();
        void showUserData(User user);

    }

    interface Presenter extends BasePresenter {
        /**
         * avatarBody may be null, meaning no new avatar is sent.
         */
        void publish(RequestUserEdit editRequest, RequestBody avatarBody);
        void loadUserData(String uid);
    }


}
