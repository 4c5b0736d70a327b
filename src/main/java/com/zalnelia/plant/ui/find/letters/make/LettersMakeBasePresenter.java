/*
 * Publishes a letter in two stages. The images in a ParamTake are uploaded through the
 * QiniuManager singleton, and an upload token is fetched and cached first when none is stored.
 * When the upload succeeds, uploadTake posts the ParamTake's parameter map to the takephoto
 * service. Each stage reports failure to the view with its own code. pickSelect works out where
 * the photo picker should be anchored on screen.
 */
package com.zalnelia.plant.ui.find.letters.make;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zalnelia.plant.App;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.base.manager.QiniuManager;
import com.zalnelia.plant.data.QiniuUploadToken;
import com.zalnelia.plant.data.takephoto.Point;
import com.zalnelia.plant.data.takephoto.publish.ParamTake;
import com.zalnelia.plant.ui.takephoto.TakePhotoActivity;
import com.facebook.common.internal.Preconditions;
import com.utils.StringUtils;

public class LettersMakeBasePresenter implements LettersMakeBaseContract.Presenter {

    private final LettersMakeBaseContract.View view;

    public LettersMakeBasePresenter(LettersMakeBaseContract.View view) {

        this.view = Preconditions.checkNotNull(view, "LettersMake cannot be null!");
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void pickSelect(View v, Fragment fragment) {

        // The point is the bottom-right corner of the view on screen. For example, a 200x150 view
        // at (100, 300) gives x=300, y=450, width 200 and height 150.
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        Point point = new Point();
        int w = v.getWidth();
        int h = v.getHeight();
        point.setX(location[0] + w);
        point.setY(location[1] + h);
        point.setWidth(w);
        point.setHeight(h);

        TakePhotoActivity.startActivity(point, fragment);
    }

    /**
     * Uploads the images to Qiniu, fetching an upload token first if none is cached,
     * and submits the post once the upload succeeds.
     *
     * @param paramTake
     * @see QiniuManager#uploadImageParamTake(ParamTake, String)
     */
    @Override
    public void publish(final ParamTake paramTake) {

        // The request number is stored on the ParamTake as a string; uploadTake reads it from App
        // again for the service call.
        paramTake.setRequestno(App.getInstance().getRequestno() + "");
        view.showProgress();

        // The listener is set before any upload begins, so the callbacks from uploadImageParamTake
        // reach this presenter's view.
        QiniuManager.getInstance().setUploadListener(new QiniuManager.UploadListener() {
            @Override
            public void uploadSuccess(ParamTake paramTake) {
                uploadTake(paramTake);
            }

            @Override
            public void uploadFailure(ParamTake getPoints, int position) {

                // On upload failure, the failing position becomes the failure code and the
                // progress dialog is closed.
                if (view.isActive()) {
                    view.publishFailure(position);
                    view.hideProgress();
                }
            }
        });

        String token = QiniuManager.getInstance().getToken();
        if (StringUtils.isBlank(token)) {
            ApiHelper.wrap(Api.getInstance().getTakephotoService().qiniuUploadToken(),
                    new ApiListenerAdapter() {
                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);

                            if (view.isActive()) {
                                view.publishFailure(-1);
                                view.hideProgress();
                            }
                        }

                        @Override
                        public void onNext(Result result) {
                            super.onNext(result);

                            // If the view is no longer active, the token is neither cached nor
                            // used, and no upload starts.
                            if (view.isActive()) {
                                QiniuUploadToken qiniuUploadToken = (QiniuUploadToken) result.getData();
                                // Caching the token lets later publishes skip this request.
                                QiniuManager.getInstance().setToken(qiniuUploadToken.getToken());

                                QiniuManager.getInstance().uploadImageParamTake(paramTake, qiniuUploadToken.getToken());
                            }


                        }
                    });
        } else {
            // A cached token is used as is; nothing in this code checks whether it has expired.
            QiniuManager.getInstance().uploadImageParamTake(paramTake, token);
        }
    }


    private void uploadTake(ParamTake paramTake) {
        //发布
        ApiHelper.wrap(Api.getInstance().getTakephotoService().upload(App.getInstance().getRequestno(), paramTake.getParamMap()),
                new ApiListenerAdapter() {
                    // The progress dialog is hidden on completion, which ApiHelper also calls after
                    // an error.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                        if (view.isActive()) {
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);

                        if (view.isActive()) {
                            // -2 tells the fragment to skip its image-upload toast and show the
                            // server's message instead.
                            view.publishFailure(-2);
                            view.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(Result result) {
                        super.onNext(result);

                        // publishSuccess opens LettersActivity and finishes the composing
                        // activity.
                        if (view.isActive()) {
                            view.publishSuccess();
                        }
                    }
                });
    }
}
