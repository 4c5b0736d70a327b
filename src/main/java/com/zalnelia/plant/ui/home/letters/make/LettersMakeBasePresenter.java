/*
 * Publishes a letter in two network steps: it uploads the ParamTake's images through QiniuManager,
 * and first fetches and caches an upload token when none is stored. It then posts the resulting
 * ParamTake to the upload API. Each callback checks view.isActive first and stops if the fragment
 * is gone. Failures reach the view through publishFailure: -1 for the token request, -2 for the
 * final API call, or the uploader's own code; success ends in publishSuccess.
 */
package com.zalnelia.plant.ui.home.letters.make;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zalnelia.plant.App;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.base.manager.ImagePickerManager;
import com.zalnelia.plant.base.manager.QiniuManager;
import com.zalnelia.plant.data.QiniuUploadToken;
import com.zalnelia.plant.data.takephoto.publish.ParamTake;
import com.facebook.common.internal.Preconditions;
import com.utils.StringUtils;

public class LettersMakeBasePresenter implements LettersMakeBaseContract.Presenter {
    private final LettersMakeBaseContract.View view;

    public LettersMakeBasePresenter(LettersMakeBaseContract.View view) {
        this.view = Preconditions.checkNotNull(view, "LettersMake cannot be null!");
        // Registers itself on the view, so constructing the presenter is all the activity needs to
        // do to wire the pair.
        view.setPresenter(this);
    }

    @Override
    public void pickSelect(View view, Fragment fragment) {
        // Asks the image picker for one photo; the result comes back through the fragment's
        // onActivityResult.
        ImagePickerManager.pickPhoto(fragment, 1);
    }

    @Override
    public void publish(final ParamTake paramTake) {
        // Stamps the app's current request number as a string; uploadTake also sends that number
        // as a separate argument.
        paramTake.setRequestno(App.getInstance().getRequestno() + "");
        view.showProgress();
        // The listener is set before any upload starts, so this publish receives the upload
        // callbacks.
        QiniuManager.getInstance().setUploadListener(new QiniuManager.UploadListener() {
            @Override
            public void uploadSuccess(ParamTake paramTake) {
                // The second step uses the ParamTake the uploader hands back.
                uploadTake(paramTake);
            }

            @Override
            public void uploadFailure(ParamTake paramTake, int requestCode) {
                if (!view.isActive()) {
                    return;
                }
                view.publishFailure(requestCode);
                view.hideProgress();
            }
        });
        String token = QiniuManager.getInstance().getToken();
        // A blank cached token triggers a token request; the new token is stored on the manager,
        // so later publishes skip this call.
        if (StringUtils.isBlank(token)) {
            ApiHelper.wrap(Api.getInstance().getTakephotoService().qiniuUploadToken(), new ApiListenerAdapter() {
                @Override
                public void onError(ApiException apiException) {
                    super.onError(apiException);
                    if (!view.isActive()) {
                        return;
                    }
                    view.publishFailure(-1);
                    view.hideProgress();
                }

                @Override
                public void onNext(Result result) {
                    super.onNext(result);
                    if (!view.isActive()) {
                        return;
                    }
                    // The result data is cast to QiniuUploadToken, and its token is used for both
                    // the cache and the upload.
                    QiniuUploadToken data = (QiniuUploadToken) result.getData();
                    QiniuManager.getInstance().setToken(data.getToken());
                    QiniuManager.getInstance().uploadImageParamTake(paramTake, data.getToken());
                }
            });
        } else {
            QiniuManager.getInstance().uploadImageParamTake(paramTake, token);
        }
    }

    @Override
    public void start() {

    }

    /**
     * Second step: posts the ParamTake's param map with the request number; onCompleted hides
     * progress, and onError and onNext report the outcome.
     */
    private void uploadTake(ParamTake paramTake) {
        ApiHelper.wrap(Api.getInstance().getTakephotoService().upload(App.getInstance().getRequestno(), paramTake.getParamMap()),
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
                        // -2 makes publishFailure skip its generic toast, leaving the server
                        // message from showError.
                        view.publishFailure(-2);
                        view.showError(apiException.getMessage());
                    }

                    @Override
                    public void onNext(Result result) {
                        super.onNext(result);
                        if (!view.isActive()) {
                            return;
                        }
                        view.publishSuccess();
                    }
                });
    }

}
