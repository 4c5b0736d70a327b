/*
 * Sends a new password for the phone, with the code from the earlier step, to the login service.
 * The password is MD5-encoded before sending, and a progress dialog covers the request. Each
 * callback returns early if the view has been detached.
 */
package com.zalnelia.plant.ui.login.resetpassword;

import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.facebook.common.internal.Preconditions;
import com.utils.MD5;

import java.security.NoSuchAlgorithmException;

public class SetPassWordPresenter implements SetPassWordContract.Presenter {

    private final SetPassWordContract.View view;

    public SetPassWordPresenter(SetPassWordContract.View view) {
        this.view = Preconditions.checkNotNull(view, "SetPassWordView cannot be null!");
        view.setPresenter(this);
    }

    @Override
    public void setPassword(String phone, String password, String code) {
        view.showProgress();
        try {
            // The service receives MD5.encode's result, not the typed text; reassigning the
            // parameter keeps the original out of the request.
            password = MD5.encode(password);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            password = "";
        }
        ApiHelper.wrap(Api.getInstance().getLoginService().setPassword(phone, password, code), new ApiListenerAdapter() {

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (!view.isActive()) {
                    return;
                }
                // Pairs with showProgress at the start, but only while the view is still added.
                view.hideProgress();
            }

            @Override
            public void onError(ApiException exception) {
                super.onError(exception);
                if (!view.isActive()) {
                    return;
                }
                view.setFailure(exception.getMessage());
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                if (!view.isActive()) {
                    return;
                }

                // The server message is passed along, but the fragment ignores it and goes
                // straight to login.
                view.setSuccess(result.getMessage());
            }
        });
    }

    /**
     * No work on resume; the fragment calls this from onResume.
     */
    @Override
    public void start() {

    }
}
