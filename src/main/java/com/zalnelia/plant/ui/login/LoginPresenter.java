/*
 * Drives the login screen through three server calls: phone login with an SMS code, sending that
 * code, and login with a third-party id. Each request goes through ApiHelper.wrap with a listener
 * whose callbacks report back to the view. The presenter's only state is the view, and it
 * registers itself with that view on construction. Every callback first checks view.isActive() and
 * drops the response when the view is no longer active.
 */
package com.zalnelia.plant.ui.login;

import com.zalnelia.plant.App;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.login.User;
import com.facebook.common.internal.Preconditions;

/**
 * 短信验证码登录、第三方登录
 */
public class LoginPresenter implements LoginContract.Presenter {

    /**
     * 验证码类型：登录
     */
    private static final int CODE_TYPE_LOGIN = 1;

    /**
     * Fixed at construction; the check below keeps it from being null.
     */
    private final LoginContract.View view;

    public LoginPresenter(LoginContract.View view) {
        this.view = Preconditions.checkNotNull(view, "LoginView cannot be null!");
        // The presenter is handed to the view right away, so the view can call it as soon as this
        // constructor returns.
        this.view.setPresenter(this);
    }

    @Override
    public void login(String phone, String code, String invitationPhone) {
        // Progress is shown before the request; in this listener only onCompleted hides it.
        view.showProgress();
        // The second request argument is passed as null; the invitation phone goes last.
        ApiHelper.wrap(
                Api.getInstance().getLoginService().login(
                        phone, null, code, invitationPhone),
                new ApiListenerAdapter<User>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // A response that arrives after the view is no longer active is dropped
                        // without touching the screen.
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
                        // Both the user and the server's message go to the view, which decides
                        // what to show.
                        view.loginSuccess(result.getData(), result.getMessage());
                    }
                });
    }

    @Override
    public void getCode(String phone) {
        // No progress dialog is shown for this request, so codeFailure and codeSuccess are the
        // view's only feedback. The request number from the App instance goes with the phone and
        // CODE_TYPE_LOGIN, which is 1.
        ApiHelper.wrap(
                Api.getInstance().getLoginService().sendCode(
                        App.getInstance().getRequestno(), phone, CODE_TYPE_LOGIN),
                new ApiListenerAdapter<ResetfulStatus>() {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        if (!view.isActive()) {
                            return;
                        }
                        view.codeFailure(e.getMessage());
                    }

                    @Override
                    public void onNext(Result<ResetfulStatus> result) {
                        super.onNext(result);
                        if (!view.isActive()) {
                            return;
                        }
                        view.codeSuccess(result.getMessage());
                    }
                });
    }

    @Override
    public void fastLogin(String thirdId, String channelType) {
        view.showProgress();
        ApiHelper.wrap(
                Api.getInstance().getLoginService().fastLogin(
                        thirdId, channelType, null, null, null, null),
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
                        // Unlike the phone login, this failure also passes the result code, so the
                        // view can act on it.
                        view.fastLoginFailure(e.getResultCode(), e.getMessage());
                    }

                    @Override
                    public void onNext(Result<User> result) {
                        super.onNext(result);
                        if (!view.isActive()) {
                            return;
                        }
                        view.fastLoginSuccess(result.getData(), result.getMessage());
                    }
                });
    }

    /**
     * Nothing is loaded on start; every request is started by a call from the view.
     */
    @Override
    public void start() {

    }

}
