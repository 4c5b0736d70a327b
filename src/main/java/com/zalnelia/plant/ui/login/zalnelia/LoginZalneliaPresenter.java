/*
 * Presenter for account login. Both methods show progress, replace the password with its MD5
 * encoding, and send one login-service request through ApiHelper.wrap. The callbacks hide progress
 * on completion, report failure text, or pass the returned user and message to the view, and each
 * does nothing once the view is no longer active. login sends only the username and hash, while
 * fastLogin also sends the third-party union id and channel type.
 */
package com.zalnelia.plant.ui.login.zalnelia;

import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.login.User;
import com.facebook.common.internal.Preconditions;
import com.utils.MD5;

import java.security.NoSuchAlgorithmException;

/**
 * 账号登录
 */

public class LoginZalneliaPresenter implements LoginZalneliaContract.Presenter {

    private final LoginZalneliaContract.View view;

    public LoginZalneliaPresenter(LoginZalneliaContract.View view) {
        // Fails fast on a null view and registers this presenter with it, so constructing the
        // presenter is all the activity has to do to connect the two.
        this.view = Preconditions.checkNotNull(view, "LoginZalneliaView cannot be null!");
        this.view.setPresenter(this);
    }

    @Override
    public void login(String username, String password) {
        view.showProgress();
        try {
            // Only the encoded form is sent. If the MD5 algorithm is unavailable, the request
            // still goes out with an empty password string.
            password = MD5.encode(password);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            password = "";
        }
        ApiHelper.wrap(
                Api.getInstance().getLoginService().login(
                        username, password, null, null),
                new ApiListenerAdapter<User>() {
                    @Override
                    public void onCompleted() {
                        // Progress is hidden only here, not on error; when the view is inactive
                        // the call is skipped.
                        super.onCompleted();
                        if (!view.isActive()) {
                            return;
                        }
                        view.hideProgress();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        if (!view.isActive()) {
                            return;
                        }
                        view.loginFailure(e.getMessage());
                    }

                    @Override
                    public void onNext(Result<User> result) {
                        super.onNext(result);
                        if (!view.isActive()) {
                            return;
                        }
                        // The fragment then saves the user's mobile and hands the user to
                        // LoginActivity.
                        view.loginSuccess(result.getData(), result.getMessage());
                    }
                });
    }

    @Override
    public void fastLogin(String username, String password, String unionId, String channelType) {
        view.showProgress();
        try {
            password = MD5.encode(password);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            password = "";
        }
        ApiHelper.wrap(
                Api.getInstance().getLoginService().fastLogin(
                        unionId, channelType, username, password, null, null),
                new ApiListenerAdapter<User>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (!view.isActive()) {
                            return;
                        }
                        view.hideProgress();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        if (!view.isActive()) {
                            return;
                        }
                        view.loginFailure(e.getMessage());
                    }

                    @Override
                    public void onNext(Result<User> result) {
                        super.onNext(result);
                        if (!view.isActive()) {
                            return;
                        }
                        view.loginSuccess(result.getData(), result.getMessage());
                    }
                });
    }

    /**
     * Nothing to load on resume, though the fragment calls this from onResume.
     */
    @Override
    public void start() {

    }

}
