/*
 * Shared flow for the letter-composing fragments. complete blocks double submission with the
 * submitting flag and checks the subclass's isCondition. It then captures the root view as a
 * bitmap, saves it to a file with SavePicToFileTask, and passes a one-image ParamTake to the
 * presenter's publish. The presenter's callbacks drive the progress dialog and clear the flag.
 * Shortly after init, a timer tells the subclass to clear its editing backgrounds.
 */
package com.zalnelia.plant.ui.find.letters.make;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.util.SavePicToFileTask;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.takephoto.publish.ParamTake;
import com.zalnelia.plant.ui.find.letters.LettersActivity;
import com.facebook.common.internal.Preconditions;
import com.utils.StringUtils;
import com.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

abstract class LettersMakeBaseFragment extends BaseFragment implements LettersMakeBaseContract.View {

    /**
     * True from the start of complete until one of these happens: isCondition fails, the save
     * fails, publishFailure runs, or publishSuccess runs. While it is true, complete returns at
     * once.
     */
    private boolean submitting;
    /**
     * Package-private so subclasses can call pickSelect. It is filled by the presenter's
     * constructor through setPresenter.
     */
    LettersMakeBaseContract.Presenter presenter;

    @Override
    public void setPresenter(LettersMakeBaseContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter must be attached before the first resume, or this call throws a
        // NullPointerException.
        presenter.start();
    }

    public abstract void cancelBackground();


    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        cancelBackgroundDelayed();
    }

    private void cancelBackgroundDelayed() {
        // The subscription is not kept, so the timer still fires if the fragment has left. The
        // isActive check then skips touching views, and observeOn runs the callback on the main
        // thread.
        Observable.timer(1500, TimeUnit.MILLISECONDS)
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (isActive()) {
                            cancelBackground();
                        }
                    }
                });
    }

    @Override
    public void showProgress() {
        dialogShow(R.string.pubilsh_loading);
    }

    @Override
    public void hideProgress() {
        dialogDismiss();
    }

    @Override
    public void saveLetters() {

        // The bitmap is captured synchronously, before the background save starts, so it reflects
        // the screen as it is at the moment of the tap.
        final Bitmap bitmap = Utils.loadBitmapFromView(getRootView());
        SavePicToFileTask task = new SavePicToFileTask();
        task.setCallBack(new SavePicToFileTask.OnSaveCallBack() {
            @Override
            public void onStart() {

                showProgress();
            }

            @Override
            public void onEnd(String uri, int width, int height) {

                // A blank uri means the save failed; submitting is reset here, so a later
                // complete() call can try again.
                if (StringUtils.isBlank(uri)) {
                    submitting = false;
                    hideProgress();
                    showToast(R.string.find_letters_save_image_hint);
                } else {
                    ParamTake paramTake = new ParamTake();
                    // Both the template "ONE" and the source "LETTER" are fixed here for every
                    // subclass.
                    paramTake.setTemplate("ONE");
                    paramTake.setSource("LETTER");

                    ImageBean imageBean = new ImageBean();
                    imageBean.setUrl(uri);
                    imageBean.setWidth(width);
                    imageBean.setHeight(height);

                    List<ImageBean> imageBeanList = new ArrayList<>();
                    imageBeanList.add(imageBean);

                    paramTake.setImgInfos(imageBeanList);

                    presenter.publish(paramTake);
                }

            }
        });

        task.execute(bitmap);
    }

    @Override
    public void complete() {

        if (submitting) {
            return;
        }
        submitting = true;

        // A failed condition clears the flag, so the user can correct the input and tap again.
        if (!isCondition()) {
            submitting = false;
            return;
        }
        saveLetters();
    }

    @Override
    public boolean isCondition() {
        return true;
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void publishFailure(int type) {

        // Codes -1 (token failure) and any upload position of 0 or more show the image-upload
        // toast. Code -2 (post failure) skips the toast, because the presenter shows the server
        // message through showError instead.
        if (type >= -1) {
            showToast(R.string.publish_upload_image_failure);
        }

        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            // The toolbar button still calls complete, so a retry saves the snapshot and uploads
            // it again from the start.
            baseActivity.setToolbarRightStr(R.string.retry);
        }
        submitting = false;
    }


    @Override
    public void publishSuccess() {
        // Application context is used for the toast because the activity is finished right after
        // it.
        submitting = false;
        LettersActivity.startActivity(getActivity(), "letters");
        ToastUtil.toast(App.getInstance().getApplicationContext(), R.string.find_letters_publish_success);
        getActivity().finish();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }
}
