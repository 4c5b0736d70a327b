/*
 * Shared base for the letter-making fragments: it snapshots the fragment's root view as a bitmap,
 * saves it to a file, builds a single-image ParamTake from that file and hands it to the presenter
 * to publish, then offers a share sheet on success. A submitting flag set in complete() blocks
 * repeat publishes until a save failure, a publish failure or a success clears it. Subclasses
 * supply cancelBackground, which runs 1.5 s after init, and may override isCondition to validate
 * input. Closing the share sheet and a share-success event both finish the activity.
 */
package com.zalnelia.plant.ui.home.letters.make;

import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.enums.PlatformEnum;
import com.zalnelia.plant.base.manager.share.ShareContent;
import com.zalnelia.plant.base.manager.share.ShareManager;
import com.zalnelia.plant.base.util.SavePicToFileTask;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.eventbus.LetterNewEvent;
import com.zalnelia.plant.data.eventbus.ShareContentEvent;
import com.zalnelia.plant.data.takephoto.publish.ParamTake;
import com.zalnelia.plant.ui.home.letters.LettersActivity;
import com.zalnelia.plant.widgets.mview.BottomView;
import com.facebook.common.internal.Preconditions;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.utils.StringUtils;
import com.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class LettersMakeBaseFragment extends BaseFragment implements LettersMakeBaseContract.View {
    /**
     * Set through setPresenter by the presenter's constructor; onResume and the subclasses call it
     * without a null check, so it must be set before the fragment resumes.
     */
    LettersMakeBaseContract.Presenter presenter;
    private BottomView shareView;
    private ShareContent shareContent;
    /**
     * True from the start of complete() until the save or publish flow reports back, so double
     * taps on publish are ignored.
     */
    private boolean submitting;

    @Override
    public void setPresenter(LettersMakeBaseContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // Built once per init; saveLetters later attaches the snapshot bitmap, and the share
        // buttons send this same object.
        shareContent = new ShareContent();
        shareContent.setShareType(2);
        shareContent.setType("LETTER");
        shareContent.setTitle(getString(R.string.app_name));
        scheduleCancelBackground();
    }

    /**
     * 1.5s后取消背景
     */
    private void scheduleCancelBackground() {
        // The timer fires on the main thread; isActive skips the view work if the fragment was
        // detached during the wait.
        Observable.timer(1500L, TimeUnit.MILLISECONDS).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (isActive()) {
                    cancelBackground();
                }
            }
        });
    }

    public abstract void cancelBackground();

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
        // Captures the screen as it is now, so the backgrounds removed by cancelBackground are
        // absent from the image only once that timer has fired.
        Bitmap bitmap = Utils.loadBitmapFromView(getRootView());
        shareContent.setImageBitmap(bitmap);
        SavePicToFileTask savePicToFileTask = new SavePicToFileTask();
        savePicToFileTask.setCallBack(new SavePicToFileTask.OnSaveCallBack() {
            @Override
            public void onStart() {
                showProgress();
            }

            @Override
            public void onEnd(String path, int width, int height) {
                // A blank path means no file was written; progress closes and submitting resets so
                // the user can try again.
                if (StringUtils.isBlank(path)) {
                    hideProgress();
                    showToast(R.string.find_letters_save_image_hint);
                    submitting = false;
                } else {
                    // The snapshot is published as a one-image ParamTake with template "ONE" and
                    // source "LETTER"; progress stays up, because publish shows it again and the
                    // presenter hides it later.
                    ParamTake paramTake = new ParamTake();
                    paramTake.setTemplate("ONE");
                    paramTake.setSource("LETTER");
                    ImageBean imageBean = new ImageBean();
                    imageBean.setUrl(path);
                    imageBean.setWidth(width);
                    imageBean.setHeight(height);
                    List<ImageBean> imgInfos = new ArrayList<>();
                    imgInfos.add(imageBean);
                    paramTake.setImgInfos(imgInfos);
                    presenter.publish(paramTake);
                }
            }
        });
        savePicToFileTask.execute(bitmap);
    }

    @Override
    public void showShare() {
        // The sheet and its click listeners are built on the first success and reused afterwards.
        if (shareView == null) {
            shareView = new BottomView(getContext(), R.style.Dialog_FS, R.layout.find_letters_make_share);
            shareView.getView().findViewById(R.id.tv_weixin).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    ShareManager shareManager = ShareManager.getInstance();
                    shareManager.buildShareContent(shareContent);
                    shareManager.sendShare(PlatformEnum.WECHAT);
                }
            });
            shareView.getView().findViewById(R.id.tv_weixin_friend).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    ShareManager shareManager = ShareManager.getInstance();
                    shareManager.buildShareContent(shareContent);
                    shareManager.sendShare(PlatformEnum.WECHAT_TIMELINE);
                }
            });
            shareView.getView().findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Closing the sheet without sharing still counts as published: it opens the
                    // letters list, shows a success toast and finishes this screen.
                    LettersActivity.startActivity(getActivity(), "letters");
                    ToastUtil.toast(App.getInstance().getApplicationContext(), R.string.find_letters_publish_success);
                    getActivity().finish();
                }
            });
        }
        shareView.showBottomView(false);
        shareView.setCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });
    }

    /**
     * On the main thread, a delivered share-success event closes the sheet and finishes the
     * activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareSuccessEvent(ShareContentEvent event) {
        if (shareView != null) {
            shareView.dismissBottomView();
        }
        getActivity().finish();
    }

    @Override
    public void complete() {
        // Ignores taps while a save or publish is already running.
        if (submitting) {
            return;
        }
        submitting = true;
        // The flag is reset on failed validation so corrected input can be submitted; the
        // subclasses here show their own hint toast before returning false.
        if (!isCondition()) {
            submitting = false;
            return;
        }
        saveLetters();
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void publishFailure(int requestCode) {
        // -1, which marks a failed token request, and any higher uploader code get the generic
        // upload toast; -2, which marks a failed publish call, skips it because showError follows
        // with the server message.
        if (requestCode >= -1) {
            showToast(R.string.publish_upload_image_failure);
        }
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            // Relabels the publish button as retry; complete() accepts taps again because
            // submitting is cleared below.
            activity.setToolbarRightStr(R.string.retry);
        }
        submitting = false;
    }

    @Override
    public void publishSuccess() {
        // Clears the flag, announces the new letter on the default EventBus, then shows the share
        // sheet.
        submitting = false;
        EventBus.getDefault().post(new LetterNewEvent());
        showShare();
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is added to an activity; presenter callbacks and the timer
        // use it to avoid touching a detached fragment.
        return isAdded();
    }

    /**
     * Queries the media store for the DATA column of the URI and returns that column from the
     * first row.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    @Override
    public boolean onBackPressed() {
        // Returning false lets the activity run its default back handling.
        return false;
    }

    @Override
    public boolean isCondition() {
        // Default with no checks: every submission goes on to saveLetters.
        return true;
    }
}
