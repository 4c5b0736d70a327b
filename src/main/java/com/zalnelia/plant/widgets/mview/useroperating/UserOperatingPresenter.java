/*
 * Sends collect, uncollect, like, unlike and report requests for an item through the common API
 * service and hands each outcome to the matching view callback. The constructor registers the
 * presenter with its view via setPresenter, and every listener returns early once the view is no
 * longer active. For the four toggle requests, failure and success reach the same view method. An
 * error becomes a new status object with status 1 and the exception's message, and a success
 * passes the response's status with the envelope's message copied onto it. Reports instead show
 * errors through showMessage.
 */
package com.zalnelia.plant.widgets.mview.useroperating;

import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.facebook.common.internal.Preconditions;

public class UserOperatingPresenter implements UserOperatingContract.Presenter {
    private final UserOperatingContract.View view;

    /**
     * Registering through setPresenter connects the pair, so the view only needs to construct this
     * object.
     */
    public UserOperatingPresenter(UserOperatingContract.View view) {
        this.view = Preconditions.checkNotNull(view, "FindHeaderView cannot be null!");
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void collect(String id, String type) {
        ApiHelper.wrap(Api.getInstance().getCommonService().collect(id,null, type)
                , new ApiListenerAdapter<ResetfulStatus>() {
                    @Override
                    public void onError(ApiException reason) {
                        super.onError(reason);
                        if (!view.isActive()) return;
                        // The failure is turned into a status object with status 1 and the
                        // exception message, so collectResult handles errors and successes through
                        // one method.
                        ResetfulStatus resetfulStatus = new ResetfulStatus();
                        resetfulStatus.setStatus(1);
                        resetfulStatus.setMessage(reason.getMessage());
                        view.collectResult(resetfulStatus);
                    }

                    @Override
                    public void onNext(Result<ResetfulStatus> result) {
                        super.onNext(result);
                        if (!view.isActive()) return;
                        ResetfulStatus resetfulStatus = result.getData();
                        // The envelope's message is copied onto the data object so the view reads
                        // text and status from a single value.
                        resetfulStatus.setMessage(result.getMessage());
                        view.collectResult(resetfulStatus);
                    }
                });
    }

    @Override
    public void unCollect(String id, String type) {
        ApiHelper.wrap(Api.getInstance().getCommonService().uncollect(id, null, type)
                , new ApiListenerAdapter<ResetfulStatus>() {
                    @Override
                    public void onError(ApiException reason) {
                        super.onError(reason);
                        if (!view.isActive()) return;
                        // Same error mapping as collect, delivered to unCollectResult.
                        ResetfulStatus resetfulStatus = new ResetfulStatus();
                        resetfulStatus.setStatus(1);
                        resetfulStatus.setMessage(reason.getMessage());
                        view.unCollectResult(resetfulStatus);
                    }

                    @Override
                    public void onNext(Result<ResetfulStatus> result) {
                        super.onNext(result);
                        if (!view.isActive()) return;
                        // The success path mirrors collect and reports to unCollectResult.
                        ResetfulStatus resetfulStatus = result.getData();
                        resetfulStatus.setMessage(result.getMessage());
                        view.unCollectResult(resetfulStatus);
                    }
                });
    }

    @Override
    public void like(String id, String type) {

        ApiHelper.wrap(Api.getInstance().getCommonService().like(id,null, type)
                , new ApiListenerAdapter<ResetfulStatus>() {
                    @Override
                    public void onError(ApiException reason) {
                        super.onError(reason);
                        if (!view.isActive()) return;
                        // Errors become a status of 1 with the exception message, so likeResult
                        // sees both outcomes.
                        ResetfulStatus resetfulStatus = new ResetfulStatus();
                        resetfulStatus.setStatus(1);
                        resetfulStatus.setMessage(reason.getMessage());
                        view.likeResult(resetfulStatus);
                    }

                    @Override
                    public void onNext(Result<ResetfulStatus> result) {
                        super.onNext(result);
                        if (!view.isActive()) return;
                        ResetfulStatus resetfulStatus = result.getData();
                        resetfulStatus.setMessage(result.getMessage());
                        view.likeResult(resetfulStatus);
                    }
                });
    }

    @Override
    public void unLike(String id, String type) {
        ApiHelper.wrap(Api.getInstance().getCommonService().unlike(id, null, type)
                , new ApiListenerAdapter<ResetfulStatus>() {
                    @Override
                    public void onError(ApiException reason) {
                        super.onError(reason);
                        if (!view.isActive()) return;
                        // As with like, the failure is wrapped and sent to unLikeResult rather
                        // than to showMessage.
                        ResetfulStatus resetfulStatus = new ResetfulStatus();
                        resetfulStatus.setStatus(1);
                        resetfulStatus.setMessage(reason.getMessage());
                        view.unLikeResult(resetfulStatus);
                    }

                    @Override
                    public void onNext(Result<ResetfulStatus> result) {
                        super.onNext(result);
                        if (!view.isActive()) return;
                        // The envelope's message is copied onto the returned status before it goes
                        // to unLikeResult.
                        ResetfulStatus resetfulStatus = result.getData();
                        resetfulStatus.setMessage(result.getMessage());
                        view.unLikeResult(resetfulStatus);
                    }
                });
    }


    @Override
    public void report(String id, String type, String reason) {
        // Unlike the toggle requests, report sends an id, a type and a reason code, and a failure
        // shows only a message instead of a status.
        ApiHelper.wrap(Api.getInstance().getCommonService().report(id, type, reason), new ApiListenerAdapter<ResetfulStatus>() {
            @Override
            public void onError(ApiException reason) {
                super.onError(reason);
                if (!view.isActive()) return;
                view.showMessage(reason.getMessage());
            }

            @Override
            public void onNext(Result<ResetfulStatus> result) {
                super.onNext(result);
                if (!view.isActive()) return;
                // On success the view gets the response status, carrying the envelope's message,
                // through reportResult.
                ResetfulStatus resetfulStatus = result.getData();
                resetfulStatus.setMessage(result.getMessage());
                view.reportResult(resetfulStatus);
            }
        });
    }
}
