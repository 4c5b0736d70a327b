/*
 * Runs the camera screen inside a circular reveal frame. After layout it reveals the content and
 * installs a back-camera MCameraFragment; front and back camera fragments are created lazily and
 * swapped on request. A shot or a gallery pick is sent to the crop screen, and the crop result
 * then goes to FilterActivity when the filter flag is set, or straight back to the caller
 * otherwise. The filter result either opens publishing or is returned, depending on the photo type
 * argument. Hiding the reveal finishes the host activity, so back and cancel both close the screen
 * through the animation.
 */
package com.zalnelia.plant.ui.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.manager.UCropManager;
import com.zalnelia.plant.base.util.AnimationHelper;
import com.zalnelia.plant.base.util.TaskUtil;
import com.zalnelia.plant.data.takephoto.Point;
import com.zalnelia.plant.ui.takephoto.camera.MCameraFragment;
import com.zalnelia.plant.ui.takephoto.filter.FilterActivity;
import com.zalnelia.plant.ui.takephoto.publish.PublishActivity;
import com.zalnelia.plant.widgets.mview.ClipRevealFrame;
import com.commonsware.cwac.camera.PictureTransaction;
import com.facebook.common.internal.Preconditions;
import com.utils.StringUtils;
import com.utils.ToastUtil;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import static com.zalnelia.plant.ui.takephoto.TakePhotoActivity.HANDLER_UPDATE_SHOOT;
import static com.zalnelia.plant.ui.takephoto.TakePhotoActivity.KEY_PICTURE;
import static com.zalnelia.plant.ui.takephoto.TakePhotoActivity.PUBLISH_ID;
import static com.zalnelia.plant.ui.takephoto.TakePhotoActivity.PUBLISH_TYPE;
import static com.zalnelia.plant.ui.takephoto.TakePhotoActivity.REQUEST_SELECT_PICTURE;
import static com.zalnelia.plant.ui.takephoto.TakePhotoActivity.TAKEPHOTO_FILTER;
import static com.zalnelia.plant.ui.takephoto.TakePhotoActivity.TAKEPHOTO_TYPE;

public class TakePhotoFragment extends BaseFragment implements TakePhotoContract.View, MCameraFragment.Contract {

    private TakePhotoContract.Presenter presenter;

    /**
     * Results with this request code are treated as crop output and handled by handleCropResult.
     */
    private final static int CROP_IMAGE = 69;
    /**
     * Request code under which a filtered picture path comes back in the KEY_PICTURE extra.
     */
    private final static int TAKE_FILTER = 666;

    /**
     * Reveal origin taken from the arguments; null makes every toggle centre on the frame's
     * top-left corner with a start radius of 0.
     */
    private Point revealStartPoint = null;
    /**
     * Each camera fragment is created once and then reused, so switching back and forth keeps the
     * same two instances.
     */
    private MCameraFragment backCameraFragment = null;
    private MCameraFragment frontCameraFragment = null;
    private MCameraFragment currentCameraFragment = null;
    @BindView(R.id.v_clipreveal)
    ClipRevealFrame vClipReveal;
    /**
     * True once the reveal has been shown and false after it is hidden; it flips inside the posted
     * runnable, not at the moment toggleContent is called.
     */
    private boolean contentShown;
    private boolean isFrontCamera = false;  //标记是否是前置摄像头
    /**
     * Computed once when the fragment is constructed; with only one camera, switchCamera does
     * nothing.
     */
    private boolean canSwitchCamera = Camera.getNumberOfCameras() > 1; //是否可以切换摄像头,是否有多摄像头

    /**
     * Holds the mode last chosen by setFlash, which steps from the mode the camera reports rather
     * than from this field.
     */
    private String flashMode = "off"; //off auto on

    @BindView(R.id.ib_shooting)
    ImageButton ibShooting;

    /**
     * 防止连续截图
     */
    private Handler shootHandler = new Handler() {
        // Only the shoot-update message is handled: it re-enables the shoot button that
        // takePhotograph disabled, and saveImage sends it after each picture.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_UPDATE_SHOOT:
                    ibShooting.setEnabled(true);
                    break;
                default:
                    break;
            }

        }
    };


    public static TakePhotoFragment newInstance(Bundle args) {
        TakePhotoFragment fragment = new TakePhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(TakePhotoContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public boolean onBackPressed() { //按返回键处理
        if (contentShown) {
            toggleContent(revealStartPoint);
            return true;
        }
        return false;
    }


    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // Finishing the activity at the end of the hide animation is what closes the screen after
        // back or cancel.
        vClipReveal.setAnimationHideEnd(new ClipRevealFrame.OnAnimationEnd() {
            @Override
            public void onAnimationEnd() {
                getActivity().finish();
            }
        });
        this.revealStartPoint = getArguments().getParcelable(TakePhotoActivity.ARG_REVEAL_START_LOCATION);
        // Posted so the frame has been laid out and its width and height, which the end radius
        // uses, are known before the first reveal.
        vClipReveal.post(new Runnable() {
            @Override
            public void run() {
                toggleContent(revealStartPoint); //开始页面出现动画
                showDefaultCamera(); //显示后摄像头
            }
        });
    }

    private void showDefaultCamera() {  //显示默认的后摄像头
        isFrontCamera = false;
        currentCameraFragment = getBackCameraFragment();
        // Replace leaves only this camera in v_camera; the manager is the one this fragment is
        // attached to.
        getFragmentManager().beginTransaction()
                .replace(R.id.v_camera, currentCameraFragment)
                .commit();
    }

    /**
     * 切换默认摄像头
     */
    private void switchCamera() {
        if (!canSwitchCamera) {   //仅当有两个摄像头时才有切换
            return;
        }
        // The outgoing camera fragment gets onPause before it is replaced.
        if (currentCameraFragment != null)
            currentCameraFragment.onPause();
        if (!isFrontCamera) { //当当前使用的是后摄像头时
            isFrontCamera = true;
            currentCameraFragment = getFrontCameraFragment(); //切换到前置摄像头
        } else {
            isFrontCamera = false;
            currentCameraFragment = getBackCameraFragment(); //切换到后置摄像头
        }
        getFragmentManager().beginTransaction()
                .replace(R.id.v_camera, currentCameraFragment)
                .commit();
    }

    private MCameraFragment getBackCameraFragment() {
        if (backCameraFragment == null) {
            // The flag passed to newInstance selects the camera, false here and true for the
            // front; setContract wires this fragment in, so finished pictures arrive in saveImage.
            backCameraFragment = MCameraFragment.newInstance(false);
            backCameraFragment.setContract(this);
        }
        return backCameraFragment;
    }

    private MCameraFragment getFrontCameraFragment() {
        if (frontCameraFragment == null) {
            frontCameraFragment = MCameraFragment.newInstance(true);
            frontCameraFragment.setContract(this);
        }
        return frontCameraFragment;
    }

    /**
     * 出现或者收缩的动画效果
     *
     * @param revealStartPoint
     */
    @Override
    public void toggleContent(Point revealStartPoint) {

        int width = 0;
        int height = 0;
        int x = 0;
        int y = 0;
        if (revealStartPoint != null) {
            width = revealStartPoint.getWidth();
            height = revealStartPoint.getHeight();
            x = revealStartPoint.getX();
            y = revealStartPoint.getY();
        }

        // Width and height are halved by shifting and subtracted from x and y. For example, with
        // width 100, height 60, x 300 and y 400, left is 250 and top is 370, and the start radius
        // is 100 × 0.2 / 2 = 10. On a 1080 × 1920 frame the end radius is hypot(max(250, 830),
        // max(370, 1550)) ≈ 1758, which reaches the farthest corner.
        final int left = x - (width >> 1); //圆 点
        final int top = y - (height >> 1);

        float startRadius = (width * 0.2f) / 2;
        float endRadius = (float) Math.hypot(Math.max(left, vClipReveal.getWidth() - left),
                Math.max(top, vClipReveal.getHeight() - top)); //计算一个点到对角点的距离

        final float finalStartRadius = startRadius;
        final float finalEndRadius = endRadius;

        vClipReveal.post(new Runnable() {
            @Override
            public void run() {
                // Showing grows the reveal from the start radius to the end radius and enables
                // shooting. Hiding shrinks it from the end radius back to the start, disables
                // shooting, and its end callback finishes the activity.
                if (!contentShown) {
                    ibShooting.setEnabled(true);
                    contentShown = true;
                    vClipReveal.showContent(left, top, finalStartRadius, finalEndRadius);
                } else {
                    ibShooting.setEnabled(false);
                    contentShown = false;
                    vClipReveal.hideContent(left, top, finalEndRadius, finalStartRadius);
                }
            }
        });
    }


    /**
     * 设置手机闪光灯
     */
    @Override
    @OnClick(R.id.iv_flash)
    public void setFlash(ImageView ivFlash) {
        // The flash changes only when there is a camera fragment that reports auto-focus, and only
        // on the back camera; otherwise the tap does nothing.
        if (currentCameraFragment != null && currentCameraFragment.isAutoFocusAvailable() && !isFrontCamera) {
            String flashMode = currentCameraFragment.getFlashMode();
            AnimationHelper.getInstance().viewAnimationScalQI(ivFlash);
            // The off icon is the default, so a mode other than the three known ones leaves
            // this.flashMode unchanged, shows the off icon and reapplies the stored mode.
            int img = R.mipmap.ic_flash_off;
            // The cycle runs off to auto, auto to on, and on back to off.
            if ("off".equals(flashMode)) {
                this.flashMode = "auto";
                img = R.mipmap.ic_flash_aut;
            } else if ("auto".equals(flashMode)) {
                this.flashMode = "on";
                img = R.mipmap.ic_flash_on;
            } else if ("on".equals(flashMode)) {
                this.flashMode = "off";
            }
            ivFlash.setImageResource(img);
            currentCameraFragment.setFlashMode(this.flashMode);
        }
    }

    @Override
    public void setPhotoScale(ImageView ivScale){
    }

    /**
     * 切换前后摄像头
     */
    @Override
    @OnClick(R.id.iv_overturn_photograph)
    public void oerturnPhotograph(ImageView ivOverturnPhotograph) {
        // Switching needs a current camera that supports auto-focus, as well as more than one
        // camera, which switchCamera checks.
        if (currentCameraFragment != null && currentCameraFragment.isAutoFocusAvailable()) {
            switchCamera();
        }
    }


    /**
     * 自动对焦拍照
     */
    @Override
    @OnClick(R.id.ib_shooting)
    public void takePhotograph() {
        if (currentCameraFragment != null && currentCameraFragment.isAutoFocusAvailable()) {
            // The dialog and the disabled button stay until saveImage runs; if takePicture throws,
            // both are undone after 300 ms instead.
            dialogShow(R.string.save_local_ing);
            ibShooting.setEnabled(false);
            try {
                currentCameraFragment.takePicture();
            } catch (Exception e) {
                String msg = e.getMessage();
                // The exception text is compared exactly; only this message produces the
                // auto-focusing toast, and any other exception closes the dialog without one.
                if (StringUtils.isNotBlank(msg) && msg.equals("Camera cannot take a picture while auto-focusing")) {
                    ToastUtil.toast(getContext(), R.string.auto_focusing);
                }
                TaskUtil.postOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialogDismiss();
                        ibShooting.setEnabled(true);
                    }
                }, 300);
            }

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The presenter must already be set by this point, because onResume dereferences it.
        presenter.start();
    }

    @Override
    @OnClick(R.id.ib_cancle_take)
    public void cancleTake() {
        if (contentShown) {
            toggleContent(revealStartPoint);
        }
    }

    @Override
    public boolean isActive() {
        // Active means the fragment is added to an activity.
        return isAdded();
    }


    @Override
    public void saveImage(PictureTransaction xact, File name) {
        // A null file still dismisses the dialog and re-enables shooting through the handler, but
        // opens no crop screen.
        dialogDismiss();
        shootHandler.sendEmptyMessage(HANDLER_UPDATE_SHOOT); //阻止截图和连续点击
        if (name != null) {
            UCropManager.startCropActivity(TakePhotoFragment.this,name);
        }
    }

    /**
     * 选择本地相片
     *
     * @param ivPickImg
     */
    @Override
    @OnClick(R.id.iv_pick_img)
    public void pickFromGallery(final ImageView ivPickImg) {
        // Only the filter flow titles the chooser; both come back as REQUEST_SELECT_PICTURE.
        if (getArguments().getBoolean(TAKEPHOTO_FILTER)){
            presenter.pickFromGallery(this,getString(R.string.label_select_picture),REQUEST_SELECT_PICTURE);
        } else
            presenter.pickFromGallery(this,null,REQUEST_SELECT_PICTURE);
    }

    /**
     * 跳转到编辑页面
     */
    @Override
    public void toPublish(String path) {
        // Publish type and id come from the arguments and are null when the launcher left them
        // out; the host activity then finishes.
        PublishActivity.startActivity(getActivity(),path, getArguments().getString(PUBLISH_TYPE),getArguments().getString(PUBLISH_ID));
        getActivity().finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SELECT_PICTURE) {
                Uri selectedUri = result.getData();
                if (selectedUri != null) {
                    // A URI whose text lacks "file" is resolved through MediaStore's DATA column
                    // to a file URI. If the cursor is null or empty, lacks the column, or yields a
                    // null path, the original URI goes to the crop screen unchanged.
                    if (!selectedUri.toString().contains("file")) {
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContext().getContentResolver().query(selectedUri, filePathColumn, null, null, null);
                        if (cursor != null) {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            if (cursor.moveToFirst() && columnIndex >= 0) {
                                String path = cursor.getString(columnIndex);
                                if (path != null)
                                    selectedUri = Uri.fromFile(new File(path));
                            }
                            cursor.close();
                        }
                    }
                    UCropManager.startCropActivity(TakePhotoFragment.this,selectedUri);
                } else {
                    showToast(R.string.toast_cannot_retrieve_selected_image);
                }
            }

            if (requestCode == CROP_IMAGE) {
                handleCropResult(result);
            }

            // The filter branch skips a null result intent.
            if (requestCode == TAKE_FILTER && result != null) {
                String filterUri = result.getStringExtra(KEY_PICTURE);
                // A missing type reads as 0; type 2, the value of TakePhotoActivity.TO_PUBLISH,
                // opens publishing, and any other type returns the path to the caller.
                int type = getArguments().getInt(TAKEPHOTO_TYPE);
                if (2 == type)
                    toPublish(filterUri);
                else
                    returnResult(filterUri);
            }
        }
        // Crop errors are handled for any request code, outside the RESULT_OK branch.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(result);
        }
    }

    private void returnResult(String filterUri){
        Intent intent=new Intent();
        intent.putExtra(KEY_PICTURE,filterUri);
        // The picture path travels in KEY_PICTURE with result code 4 before the activity closes.
        getActivity().setResult(4,intent);
        getActivity().finish();
    }

    private void handleCropResult(@NonNull Intent data) {
        final Uri resultUri = UCrop.getOutput(data);
        if (resultUri != null) {
            // The filter flag defaults to false, so without it the cropped URI is returned
            // directly.
            if (getArguments().getBoolean(TAKEPHOTO_FILTER,false))
                FilterActivity.startActivity(this, resultUri.toString());
            else
                returnResult(resultUri.toString());
        } else {
            showToast(R.string.toast_cannot_retrieve_cropped_image);
        }
    }

    private void handleCropError(Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            // The error's own message is shown when UCrop supplies one; otherwise a generic
            // message is shown.
            showToast(cropError.getMessage());
        } else {
            showToast(R.string.toast_unexpected_error);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.takephoto_frag;
    }
}
