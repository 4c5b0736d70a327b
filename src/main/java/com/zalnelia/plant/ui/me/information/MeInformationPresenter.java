/*
 * Connects the profile fragment to the user service. The constructor registers itself with the
 * view, loadUserData fetches a user by id and passes it to showUserData, and publish shows
 * progress and then sends the edit. Every callback first checks view.isActive and stops if the
 * fragment is no longer added, so no view method runs on a detached fragment. The edit goes with
 * the avatar body when one was picked and without it otherwise, and showSuccess runs only when the
 * returned status is 0.
 */
package com.zalnelia.plant.ui.me.information;

import com.zalnelia.plant.App;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.data.me.request.RequestUserEdit;
import com.facebook.common.internal.Preconditions;

import okhttp3.RequestBody;

public class MeInformationPresenter implements MeInformationContract.Presenter {

    private final MeInformationContract.View view;

    public MeInformationPresenter(MeInformationContract.View view) {
        this.view = Preconditions.checkNotNull(view);
        // Registering in the constructor gives the view a presenter before its EInit calls
        // loadUserData.
        view.setPresenter(this);

    }


    @Override
    public void start() {}

    @Override
    public void publish(RequestUserEdit editRequest,RequestBody avatarBody) {
        view.showProgress();
        publishEdit(editRequest,avatarBody);
    }
    @Override
    public void loadUserData(String uid) {
        ApiHelper.wrap(Api.getInstance().getMeService().loadUserData(
                uid),
                new ApiListenerAdapter<User>() {

                    @Override
                    public void onCompleted() {
                        // The isActive guard comes first so hideProgress never touches a detached
                        // fragment.
                        if (!view.isActive()) {
                            return;
                        }
                        view.hideProgress();
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        // A failed load gets only the adapter's default handling; no message
                        // reaches the view from here.
                        super.onError(apiException);
                        if (!view.isActive()) {
                            return;
                        }
                    }

                    @Override
                    public void onNext(Result<User> value) {
                        super.onNext(value);
                        if (!view.isActive()) {
                            return;
                        }
                        User user = value.getData();
                        // Fills the fields that a later upload will send.
                        view.showUserData(user);
                    }
                });
    }

    private void publishEdit(RequestUserEdit editRequest, RequestBody avatarBody) {

        // A null body selects the call without an avatar, which sends only the parameter map.
        if (avatarBody != null) {
            // The uid comes from the app's stored user via getUser_2, not from the uid the screen
            // was loaded with.
            ApiHelper.wrap(Api.getInstance().getMeService().editUserData(
                    App.getInstance().getUser_2().getUid(),editRequest.getParamMap(),avatarBody),
                    new ApiListenerAdapter() {

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            if (!view.isActive()) {
                                return;
                            }
                            view.hideProgress();
                        }

                        @Override
                        public void onError(ApiException apiException) {
                            super.onError(apiException);
                            if (!view.isActive()) {
                                return;
                            }
                            // Passes the exception message to the view, which shows it as a toast.
                            view.showError(apiException.getMessage());
                        }

                        @Override
                        public void onNext(Result value) {
                            super.onNext(value);
                            if (!view.isActive()) {
                                return;
                            }
                            // Status 0 counts as success. Any other status does not call
                            // showSuccess from here, so the screen stays open.
                            if (value.getStatus() == 0) {
                                view.showSuccess();
                            }

                        }
                    });
        }else {
            // Same callbacks as the avatar branch, but without the body argument.
            ApiHelper.wrap(Api.getInstance().getMeService().editUserData(
                    App.getInstance().getUser_2().getUid(),editRequest.getParamMap()),
                    new ApiListenerAdapter() {

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            if (!view.isActive()) {
                                return;
                            }
                            view.hideProgress();
                        }

                        @Override
                        public void onError(ApiException apiException) {
                            super.onError(apiException);
                            if (!view.isActive()) {
                                return;
                            }
                            view.showError(apiException.getMessage());
                        }

                        @Override
                        public void onNext(Result value) {
                            super.onNext(value);
                            if (!view.isActive()) {
                                return;
                            }
                            // As in the avatar branch, only status 0 closes the screen.
                            if (value.getStatus() == 0) {
                                view.showSuccess();
                            }

                        }
                    });
        }

    }
}
