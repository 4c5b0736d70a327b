/*
 * Publishes in two stages: it uploads the ParamTake's images through the shared QiniuManager, then
 * submits the post to the takephoto upload service, reporting progress and results to the view. An
 * upload token cached in QiniuManager is reused; when it is blank, one is fetched first and
 * stored. Failures reach view.publishFailure with the count from the upload stage, with -1 when
 * the token fetch fails and with -2 when the submission fails. Callbacks that touch the view first
 * check view.isActive and stop when it is false.
 */
package com.zalnelia.plant.ui.takephoto.publish;

import android.support.v4.app.Fragment;

import com.zalnelia.plant.App;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.base.manager.ImagePickerManager;
import com.zalnelia.plant.base.manager.QiniuManager;
import com.zalnelia.plant.data.QiniuUploadToken;
import com.zalnelia.plant.data.takephoto.publish.ParamTake;
import com.facebook.common.internal.Preconditions;
import com.utils.StringUtils;

public class PublishPresenter implements PublishContract.Presenter {

    private final PublishContract.View view;

    public PublishPresenter(PublishContract.View view) {
        this.view = Preconditions.checkNotNull(view, "PublishView cannot be null!");
        // Registers itself with the view, which is how the fragment receives its presenter.
        this.view.setPresenter(this);
    }

    @Override
    public void publish(final ParamTake paramTake) {
        // Stamps the current request number on the parameters; submitTake reads it again for the
        // service call.
        paramTake.setRequestno(App.getInstance().getRequestno() + "");
        view.showProgress();
        // The listener is set on the singleton at each publish and is bound to this view; the
        // upload stage calls it with the ParamTake.
        QiniuManager.getInstance().setUploadListener(new QiniuManager.UploadListener() {
            @Override
            public void uploadSuccess(ParamTake paramTake) {
                submitTake(paramTake);
            }

            @Override
            public void uploadFailure(ParamTake paramTake, int failureCount) {
                if (!view.isActive()) {
                    return;
                }
                view.publishFailure(failureCount);
                view.hideProgress();
            }
        });
        String token = QiniuManager.getInstance().getToken();
        // For a blank token, one is fetched and cached on the manager for later publishes, then
        // the upload runs.
        if (StringUtils.isBlank(token)) {
            ApiHelper.wrap(Api.getInstance().getTakephotoService().qiniuUploadToken(), new ApiListenerAdapter() {
                @Override public void onError(ApiException e) {
                    super.onError(e);
                    if (!view.isActive()) {
                        return;
                    }
                    view.publishFailure(-1);
                    view.hideProgress();
                }

                @Override public void onNext(Result result) {
                    super.onNext(result);
                    if (!view.isActive()) {
                        return;
                    }
                    QiniuUploadToken uploadToken = (QiniuUploadToken) result.getData();
                    QiniuManager.getInstance().setToken(uploadToken.getToken());
                    // The upload starts only while the view is still active.
                    QiniuManager.getInstance().uploadImageParamTake(paramTake, uploadToken.getToken());
                }
            });
        } else {
            QiniuManager.getInstance().uploadImageParamTake(paramTake, token);
        }
    }

    private void submitTake(ParamTake paramTake) {
        ApiHelper.wrap(Api.getInstance().getTakephotoService().upload(App.getInstance().getRequestno(), paramTake.getParamMap()), new ApiListenerAdapter() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                if (!view.isActive()) {
                    return;
                }
                // Progress is hidden when the request completes; failure paths go through
                // publishFailure, which clears the publishing flag.
                view.hideProgress();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (!view.isActive()) {
                    return;
                }
                // -2 makes the fragment skip its own toast, leaving the server's message shown on
                // the next line.
                view.publishFailure(-2);
                view.showMessge(e.getMessage());
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                if (!view.isActive()) {
                    return;
                }
                ResetfulStatus status = (ResetfulStatus) result.getData();
                view.showMessge(result.getMessage());
                // The returned status carries the new post's id, which the view uses to open it.
                view.publishSuccess(status.getId());
            }
        });
    }

    @Override
    public void pickSelect(int maxNum, Fragment fragment) {
        ImagePickerManager.pickPhoto(fragment, maxNum);
    }

    @Override
    public void start() {

    }

}
