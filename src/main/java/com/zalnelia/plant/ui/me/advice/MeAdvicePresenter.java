/*
 * Sends the feedback form to the server and reports back to the view. complete shows progress and
 * wraps the common service's feedback call, built from App's request number and the form's
 * parameter map. onNext turns status 0 into success and any other status into failure, onError
 * shows the exception message, and onCompleted hides progress. Each callback first checks that the
 * view is still attached and does nothing if it is not.
 */
package com.zalnelia.plant.ui.me.advice;

import com.zalnelia.plant.App;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.me.request.RequestFeedback;
import com.facebook.common.internal.Preconditions;

/**
 * 意见反馈的Presenter
 */

public class MeAdvicePresenter implements MeAdviceContract.Presenter {

    private final MeAdviceContract.View view;

    public MeAdvicePresenter(MeAdviceContract.View view) {
        this.view = Preconditions.checkNotNull(view);
        // Registers itself on the view, so building this object is all the host activity has to
        // do.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void complete(RequestFeedback feedback) {
        // The progress shown here is hidden only in onCompleted, not in onNext or onError.
        view.showProgress();
        ApiHelper.wrap(Api.getInstance().getCommonService().feedback(App.getInstance().getRequestno(),
                feedback.getParamMap()),
                new ApiListenerAdapter() {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The reply can arrive after the fragment has left its activity; isActive
                        // stops the callback from touching its views then.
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
                        view.showError(exception.getMessage());
                    }

                    @Override
                    public void onNext(Result result) {
                        super.onNext(result);
                        if (!view.isActive()) {
                            return;
                        }
                        // A status of 0 calls showStatusSuccess, which closes the screen; a status
                        // of 1 calls showStatusFailure and leaves the form open with a toast.
                        if (result.getStatus() == 0) {
                            view.showStatusSuccess();
                        } else {
                            view.showStatusFailure();
                        }

                    }
                });
    }
}
