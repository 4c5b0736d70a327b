/*
 * Presenter for the phone-binding screen. Each method starts one login-service request through
 * ApiHelper.wrap and turns its callbacks into calls on the single view it was built with. Sending
 * a code, checking a code, binding a mobile number and quick login all follow the same shape:
 * progress is shown first where needed, hidden in onCompleted, and failure or success is passed on
 * from onError or onNext. Every callback first asks view.isActive() and drops the result when the
 * view is gone, so a reply that arrives after the screen closes touches no UI. The constructor
 * links view and presenter both ways.
 */
package com.zalnelia.plant.ui.login.bind;

import com.zalnelia.plant.App;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.login.User;
import com.facebook.common.internal.Preconditions;

/**
 * 绑定手机
 */

public class BindPhonePresenter implements BindPhoneContract.Presenter {

    /**
     * The only state: fixed at construction and read by every callback below.
     */
    private final BindPhoneContract.View view;

    public BindPhonePresenter(BindPhoneContract.View view) {
        // Rejects a null view up front, so no callback needs a null check, then hands this
        // presenter to the view so the view can call back into it.
        this.view = Preconditions.checkNotNull(view, "BindPhoneView cannot be null!");
        this.view.setPresenter(this);
    }


    /**
     * Asks the server to send a verification code to the phone, passing type through unchanged and
     * taking the request number from the App singleton. No progress dialog is shown for this
     * request, so onCompleted is not overridden here.
     */
    @Override
    public void getCode(String phone, int type) {
        ApiHelper.wrap(
                Api.getInstance().getLoginService().sendCode(
                        App.getInstance().getRequestno(), phone, type),
                new ApiListenerAdapter<Result>() {
                    @Override
                    public void onError(ApiException e) {
                        // The base adapter's handling runs before the view check, so it happens
                        // even when the screen is gone; the view only receives the message text.
                        super.onError(e);
                        if (!view.isActive()) {
                            return;
                        }
                        view.codeFailure(e.getMessage());
                    }

                    @Override
                    public void onNext(Result result) {
                        // On success the view shows the server's own message rather than a fixed
                        // text.
                        super.onNext(result);
                        if (!view.isActive()) {
                            return;
                        }
                        view.codeSuccess(result.getMessage());
                    }
                });
    }

    /**
     * Checks the code the user typed, which is passed as token. On success the view gets back the
     * same phone, token and type it supplied rather than anything from the response, so it can
     * carry them on to the binding step.
     */
    @Override
    public void checkCode(final String phone, final String token, final int type) {
        view.showProgress();
        ApiHelper.wrap(
                Api.getInstance().getLoginService().checkToken(phone, type, token),
                new ApiListenerAdapter<Result>() {
                    @Override
                    public void onCompleted() {
                        // Progress is hidden only here, not in onError or onNext; when the view is
                        // inactive the dialog is left alone.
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
                        view.showMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(Result result) {
                        super.onNext(result);
                        if (!view.isActive()) {
                            return;
                        }
                        view.checkCodeSuccess(phone, token, type);
                    }
                });
    }


    /**
     * Binds the mobile number and its code to the third-party account given by unionId and
     * channelType, with progress shown until the request completes.
     */
    @Override
    public void bindPhone(String mobile, String mobilecode, String unionId, String channelType) {
        view.showProgress();
        ApiHelper.wrap(
                Api.getInstance().getLoginService().mobile(
                        mobile, mobilecode, unionId, channelType),
                new ApiListenerAdapter<Result>() {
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
                        view.showMsg(e.getMessage());
                    }


                    @Override
                    public void onNext(Result result) {
                        super.onNext(result);
                        if (!view.isActive()) {
                            return;
                        }
                        view.bindSuccess(result.getMessage());
                    }
                });
    }

    /**
     * Quick login for a third-party account given by unionId and channelType; username and
     * password go in the last two arguments, with the third and fourth left null.
     */
    @Override
    public void fastLogin(String username, String password, String unionId, String channelType) {
        view.showProgress();
        ApiHelper.wrap(
                Api.getInstance().getLoginService().fastLogin(
                        unionId, channelType, null,
                        null, username, password),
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
                        // Unlike the other failure paths here, the result code travels with the
                        // message so the view can act differently depending on the code.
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
     * Nothing to load when the view resumes.
     */
    @Override
    public void start() {

    }

}
