/*
 * Offers a single save-picture action for one image URL through a bottom sheet. showMoreMenuView
 * builds the sheet once from the dialog_select layout, leaving only the third button and cancel
 * visible, then shows it. Choosing save dismisses the sheet, loads the bitmap from the URL through
 * BqImage, and hands it to SavePicToFileTask. When the task ends, a toast shows either the saved
 * path or a failure hint.
 */
package com.zalnelia.plant.widgets.mview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;

import com.zalnelia.android.framework.image.BqImage;
import com.zalnelia.android.framework.image.BqImageCallback;
import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.util.SavePicToFileTask;
import com.utils.StringUtils;
import com.utils.ToastUtil;

public class SavePictureView {

    private String picUrl;
    private Context context;
    /**
     * Built lazily on the first show and kept, so later calls reuse the same sheet and listeners.
     */
    private BottomView bottomView;

    public SavePictureView(Context context,String picUrl) {
           this.context = context;
           this.picUrl = picUrl;
    }


    public void showMoreMenuView(){
        if(bottomView == null ) {
            String saveTitle = context.getResources().getString(R.string.save_picture);
            // The sheet attaches to the app's current activity; the stored context is used only
            // for resources.
            bottomView = new BottomView(App.getInstance().getCurrentActivity(),
                    R.style.BottomViewTheme_Defalut, R.layout.dialog_select);
            bottomView.setAnimation(R.style.BottomToTopAnim);
            Button bt_item0 = (Button) bottomView.getView().findViewById(R.id.bt_zero);
            Button bt_item1 = (Button) bottomView.getView().findViewById(R.id.bt_one);
            Button bt_item2 = (Button) bottomView.getView().findViewById(R.id.bt_two);
            Button btCancle = (Button) bottomView.getView().findViewById(R.id.cancle);
            // Hiding the first two buttons leaves only save and cancel in the shared layout.
            bt_item0.setVisibility(View.GONE);
            bt_item1.setVisibility(View.GONE);

            bt_item2.setText(saveTitle);

            ButtonOnClickListener buttonOnClickListener = new ButtonOnClickListener();
            bt_item2.setOnClickListener(buttonOnClickListener);
            btCancle.setOnClickListener(buttonOnClickListener);
        }
        bottomView.showBottomView(true);
    }



    private void loadAndSavePicture(){
        // Saving begins only once the bitmap arrives in this callback.
        BqImage.loadBitmap(picUrl, new BqImageCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {

                savePicture(bitmap);
            }
        });
    }

    private void savePicture(Bitmap picBitmap){
        SavePicToFileTask savePicToFileTask = new SavePicToFileTask();
        savePicToFileTask.setCallBack(new SavePicToFileTask.OnSaveCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(String imagepath, int slp, int result) {

                // A blank path means nothing was saved. Otherwise, the path is substituted into
                // the success hint's format string.
                if (StringUtils.isBlank(imagepath)) {
                    ToastUtil.toast(App.getInstance().getCurrentActivity(),R.string.find_letters_save_image_hint);
                } else{
                    String saveHint = context.getResources().getString(R.string.find_plant_a_hint_saveimage);
                    saveHint = String.format(saveHint,imagepath);
                    ToastUtil.toast(App.getInstance().getCurrentActivity(), saveHint);
                }

            }
        });

        // Runs the task on the loaded bitmap; onEnd above reports the outcome.
        savePicToFileTask.execute(picBitmap);
    }

    private class ButtonOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Both buttons close the sheet; only the save button goes on to load and save.
            switch (v.getId()) {

                case R.id.bt_two:
                    bottomView.dismissBottomView();
                    loadAndSavePicture();
                    break;
                case R.id.cancle:
                    bottomView.dismissBottomView();
                    break;
                default:
                    break;
            }
        }

    }






}
