/*
 * Shows one image with its title and description, lets the user replace or delete the image, and
 * publishes the result. Text edits go out to EditCharActivity and come back as a StringEvent,
 * which onStringEvent writes into the matching TextView. complete then copies both TextViews into
 * the ImageBean and posts it in a PublishImageEvent. Replacing the image runs through a bottom
 * sheet, the presenter's pickSelect and onActivityResult, which either sends a captured photo to
 * FilterActivity or stores the chosen path.
 */
package com.zalnelia.plant.ui.takephoto.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.eventbus.PublishImageEvent;
import com.zalnelia.plant.data.eventbus.StringEvent;
import com.zalnelia.plant.ui.takephoto.filter.FilterActivity;
import com.zalnelia.plant.widgets.mview.BottomView;
import com.facebook.common.internal.Preconditions;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.utils.ToastUtil;
import com.zhihu.matisse.Matisse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class EditImageFragment extends BaseFragment implements EditImageContract.View {

    private EditImageContract.Presenter presenter;

    @BindColor(R.color.red)
    int textColorRed;

    @BindView(R.id.v_image)
    BqImageView vImage;
    @BindView(R.id.iv_editimage)
    ImageView ivEditimage;
    @BindView(R.id.tv_titlechar_value)
    TextView tvTitleCharValue;
    @BindView(R.id.tv_imagechar_value)
    TextView tvImageCharValue;
    @BindView(R.id.ll_titlechar)
    LinearLayout llTitlechar;

    private BottomView bottomView;

    /**
     * Read from the arguments in EInit; onActivityResult and complete then update it in place.
     */
    private ImageBean imageBean;


    public static EditImageFragment newInstance(Bundle bundle) {
        EditImageFragment fragment = new EditImageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        imageBean = getArguments().getParcelable(EditImageActivity.KEY_EDITEBEAN);

        // The title row is shown only for a bean marked as the main image. A null bean counts as
        // not main.
        boolean isMain = imageBean == null ? false : imageBean.isMainImage();
        llTitlechar.setVisibility(isMain ? View.VISIBLE : View.GONE);

        bindBean(imageBean);

    }

    /**
     * Copies the title and description into the TextViews, which then act as the working copy that
     * complete reads.
     */
    private void bindBean(ImageBean bean) {
        if (bean == null) return;

        tvTitleCharValue.setText(bean.getTitle());
        tvImageCharValue.setText(bean.getContent());

        loadImage(bean.getUrl());
    }

    private void loadImage(String path) {
        vImage.loadFile(path);
    }

    @Override
    public void setPresenter(EditImageContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }


    @OnClick(R.id.ll_titlechar)
    @Override
    public void setTitleChar() {
        // Passes the currently displayed text as the starting value. The edited text comes back as
        // a StringEvent with type EVENTBUS_TITLE.
        EditCharActivity.startActivity(getActivity(),R.string.editchar_title,
                EditImageActivity.EVENTBUS_TITLE,
                tvTitleCharValue.getText().toString());

    }

    @OnClick(R.id.ll_imagechar)
    @Override
    public void setImageChar() {
        // Same flow for the description, using EVENTBUS_IMAGE and a different toolbar title.
        EditCharActivity.startActivity(getActivity(),R.string.editimage_content,
                EditImageActivity.EVENTBUS_IMAGE,
                tvImageCharValue.getText().toString());

    }

    @OnClick(R.id.iv_editimage)
    @Override
    public void editImage() {
        showSelectDialog();
    }

    /**
     * Delivered on the main thread, so the TextViews are updated directly. A type matching neither
     * constant is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStringEvent(StringEvent e) {
        String value = e.getValue();
        int type = e.getType();
        if(type == EditImageActivity.EVENTBUS_IMAGE){
            tvImageCharValue.setText(value);
        }else if(type == EditImageActivity.EVENTBUS_TITLE){
            tvTitleCharValue.setText(value);
        }
    }

    /**
     * 按钮点击事件，根据点击的Id来判断哪个按钮被点击了
     */
    private class PictButtonOnClickListener implements android.view.View.OnClickListener {

        @Override
        @Instrumented
        public void onClick(android.view.View v) {
            VdsAgent.onClick(this, v);
            // One listener serves all three bottom-sheet buttons and dispatches on the clicked
            // view's id.
            switch (v.getId()) {
                // 拍照上传
                case R.id.bt_one:
                    // ivEditimage is passed, but EditImagePresenter.pickSelect uses only the
                    // fragment.
                    presenter.pickSelect(ivEditimage, EditImageFragment.this);
                    bottomView.dismissBottomView();
                    break;
                // 删除
                case R.id.bt_two: {
                    // Deleting is refused while the bean reports a size of one or less. For
                    // example, size 1 shows the photo_delete_error toast and keeps the screen
                    // open, while size 2 posts a PublishImageEvent with a null bean and finishes.
                    if (imageBean.getSize() <= 1) {
                        ToastUtil.toast(getContext(), R.string.photo_delete_error);
                    } else {
                        EventBus.getDefault().post(new PublishImageEvent(null));
                        getActivity().finish();
                    }
                }
                break;
                // 取消
                case R.id.cancle:
                    bottomView.dismissBottomView();
                    break;
                default:

                    break;
            }
        }
    }

    @Override
    public void complete() {
        // Reads the texts from the TextViews rather than the bean, so edits applied by
        // onStringEvent are included.
        imageBean.setTitle(tvTitleCharValue.getText().toString());
        imageBean.setContent(tvImageCharValue.getText().toString());
        EventBus.getDefault().post(new PublishImageEvent(imageBean));
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a cancelled picker or filter screen returns no data
        if (data == null) return;
        // Request code 23 is read as a Matisse result, and only its first path is used. A capture
        // goes through FilterActivity first, while a gallery pick is applied directly.
        if (requestCode == 23) {
            List<String> paths = Matisse.obtainPathResult(data);
            String path = paths.get(0);

            boolean isCapture = data.getBooleanExtra("is_capture", false);
            if (isCapture) {
                FilterActivity.startActivity(this, path);
            } else {
                imageBean.setUrl(path);
                loadImage(path);
            }
        } else if (requestCode == 666) {
            // For request code 666 the path comes from the key.uri extra and replaces the bean's
            // url.
            String path = data.getStringExtra("key.uri");
            imageBean.setUrl(path);
            loadImage(path);
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    private void showSelectDialog() {
        // The bottom sheet and its listeners are built on first use and reused on later calls.
        if (bottomView == null) {
            bottomView = new BottomView(getActivity(),
                    R.style.BottomViewTheme_Defalut, R.layout.dialog_select);
            bottomView.setAnimation(R.style.BottomToTopAnim);
            Button btn1 = (Button) bottomView.getView().findViewById(R.id.bt_one);
            Button btn2 = (Button) bottomView.getView().findViewById(R.id.bt_two);
            Button btnCancle = (Button) bottomView.getView().findViewById(R.id.cancle);

            btn1.setText(R.string.photo_select);
            btn2.setText(R.string.photo_delete);
            // The delete button is drawn in the red bound to textColorRed.
            btn2.setTextColor(textColorRed);

            PictButtonOnClickListener buttonOnClick = new PictButtonOnClickListener();
            btn1.setOnClickListener(buttonOnClick);
            btn2.setOnClickListener(buttonOnClick);
            btnCancle.setOnClickListener(buttonOnClick);
        }
        bottomView.showBottomView(true);

    }

    @Override
    public int getLayoutID() {
        return R.layout.takephoto_editimage_frag;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
