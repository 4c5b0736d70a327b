/*
 * Runs the network calls of the first reset step. getCode asks the login service to send a code to
 * the phone, and checkToken sends phone and code to be verified. Both go through ApiHelper.wrap
 * with a listener that reports back to the view. Every callback first runs the adapter's own
 * handling, then returns early if the view is no longer added, so results never reach a detached
 * fragment.
 */
package com.zalnelia.plant.ui.login.resetpassword;

import com.zalnelia.plant.App;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.facebook.common.internal.Preconditions;

public class ResetPassWordPresenter implements ResetPassWordContract.Presenter {

    private final ResetPassWordContract.View view;

    public ResetPassWordPresenter(ResetPassWordContract.View view) {
        // The constructor also links back through setPresenter, so creating the presenter is all a
        // caller needs to connect the pair.
        this.view = Preconditions.checkNotNull(view, "ResetPassWordView cannot be null!");
        view.setPresenter(this);
    }

    @Override
    public void getCode(String phone) {
        // No progress dialog here; the disabled code button is the only sign of the wait. The
        // request number comes from the App instance.
        ApiHelper.wrap(Api.getInstance().getLoginService().sendCode(App.getInstance().getRequestno(), phone, 2), new ApiListenerAdapter() {
            @Override
            public void onError(ApiException exception) {
                super.onError(exception);
                if (!view.isActive()) {
                    return;
                }
                view.codeFailure(exception.getMessage());
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                if (!view.isActive()) {
                    return;
                }
                view.codeSuccess(result.getMessage());
            }
        });
    }

    @Override
    public void checkToken(String phone, String code) {
        // Shown before the request and hidden in onCompleted.
        view.showProgress();
        ApiHelper.wrap(Api.getInstance().getLoginService().checkToken(phone, 2, code), new ApiListenerAdapter() {

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (!view.isActive()) {
                    return;
                }
                view.hideProgress();
            }

            @Override
            public void onError(ApiException exception) {
                super.onError(exception);
                if (!view.isActive()) {
                    return;
                }
                view.checkTokenFailure(exception.getMessage());
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                if (!view.isActive()) {
                    return;
                }

                view.checkTokenSuccess(result.getMessage());
            }
        });
    }

    /**
     * Nothing to load when the view resumes; the fragment calls this from onResume.
     */
    @Override
    public void start() {

    }
}
