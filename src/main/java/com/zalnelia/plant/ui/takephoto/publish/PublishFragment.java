/*
 * Runs the publish form: it gathers images from the arguments, the picker, the filter screen and
 * the image editor, plus a text body and one tag, and hands them to the presenter as a ParamTake.
 * The grid's trailing add cell opens the picker and other cells open EditImageActivity. Edits come
 * back through a PublishImageEvent, which is applied at the remembered editIndex. The publishing
 * flag blocks a second submit until publishSuccess or publishFailure clears it. The activity's
 * toolbar publish button calls publish.
 */
package com.zalnelia.plant.ui.takephoto.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.util.AnimationHelper;
import com.zalnelia.plant.base.util.ListUtil;
import com.zalnelia.plant.base.util.TaskUtil;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.Tag;
import com.zalnelia.plant.data.eventbus.PublishImageEvent;
import com.zalnelia.plant.data.takephoto.publish.ParamTake;
import com.zalnelia.plant.data.takephoto.publish.PublishFinishEvent;
import com.zalnelia.plant.ui.find.tags.FindTagsActivity;
import com.zalnelia.plant.ui.takephoto.articledetail.ArticleDetailActivity;
import com.zalnelia.plant.ui.takephoto.edit.EditImageActivity;
import com.zalnelia.plant.ui.takephoto.filter.FilterActivity;
import com.facebook.common.internal.Preconditions;
import com.utils.StringUtils;
import com.utils.ToastUtil;
import com.wefika.flowlayout.FlowLayout;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishFragment extends BaseFragment implements PublishContract.View {

    @BindView(R.id.gv_content) GridView gvContent;
    @BindView(R.id.tv_count) TextView tvCount;
    @BindView(R.id.flow_layout) FlowLayout flowLayout;
    @BindView(R.id.rl_label_more) RelativeLayout rlLabelMore;
    private GridAdapter imageAdapter;
    /**
     * Shared by reference with the GridAdapter, so changes here show up after
     * notifyDataSetChanged.
     */
    private List<ImageBean> imageBeans = new ArrayList<>();
    private PublishContract.Presenter presenter;
    @BindDimen(R.dimen.content_gap_small) int contentGap;
    @BindString(R.string.publish_upload_image_failure) String imageFailure;
    @BindString(R.string.publish_upload_image_num) String imageNum;

    public static PublishFragment newInstance(Bundle data) {
        PublishFragment fragment = new PublishFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setPresenter(PublishContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    private String imageUri;
    private ArrayList<String> imageUris;
    private String sourceType;
    private String categoryId;


    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        imageUri = getArguments().getString(PublishActivity.KEY_URI);
        imageUris = getArguments().getStringArrayList(PublishActivity.KEY_URIS);
        sourceType = getArguments().getString(PublishActivity.KEY_TYPE);
        categoryId = getArguments().getString(PublishActivity.KEY_ID);
        String countText = getResources().getString(R.string.edit_content_limit);
        tvCount.setText(String.format(countText, 0, maxContentLength));
        // The order matters: images must be loaded before the adapter is built over the same list,
        // and showSelectedTag(null) puts the hint text in the tag row.
        loadInitialImages();
        initImageGrid();
        showSelectedTag(null);
    }

    private void loadInitialImages() {
        // The single URI, when present, comes before the list entries.
        if (StringUtils.isNotBlank(imageUri)) {
            ImageBean imageBean = new ImageBean();
            imageBean.setUrl(imageUri);
            imageBeans.add(imageBean);
        }
        if (ListUtil.isNotEmpty(imageUris)) {
            for (int i = 0; i < imageUris.size(); i++) {
                ImageBean imageBean = new ImageBean();
                imageBean.setUrl(imageUris.get(i));
                imageBeans.add(imageBean);
            }
        }
    }

    /**
     * Only passed to the counter text; nothing here cuts off longer input.
     */
    private int maxContentLength = 500;

    private String content;

    @Override
    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void setContent(Editable s) {
        String countText = getResources().getString(R.string.edit_content_limit);
        content = s.toString();
        // Example: 12 characters give the format arguments 12 and 500.
        tvCount.setText(String.format(countText, content.length(), maxContentLength));
    }


    private void initImageGrid() {
        imageAdapter = new GridAdapter(getContext(), imageBeans);
        // Nine is also the cap pickSelect uses, so the add cell disappears exactly when no picker
        // slots remain.
        imageAdapter.setMaxCount(9);
        gvContent.setAdapter(imageAdapter);
    }

    @OnItemClick({R.id.gv_content})
    void onItemGridSelected(View view, int position) {
        // Reads the tag that GridAdapter.getView set; true marks the add cell.
        boolean isPlus = (boolean) view.getTag(R.id.item_boolean);
        if (isPlus) {
            pickSelect();
        } else {
            editImage(position);
        }
    }

    @Override
    public void pickSelect() {
        // Asks only for the free slots: with 4 images, the picker may return up to 5.
        presenter.pickSelect(9 - imageBeans.size(), this);
    }

    @Override
    public void showMessge(String content) {
        showToast(content);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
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
    @OnClick({R.id.rl_label_more})
    public void selectLabel() {
        startActivityForResult(FindTagsActivity.getPageIntentFromPub(getContext()), 0);
    }

    @Override
    public void addImage(String uri) {
        // While the add cell is shown, getCount is size plus one, so this index equals size and
        // the image goes at the end. Example: 3 images give a count of 4 and an index of 3.
        int position = imageAdapter.getCount() - 1;
        ImageBean imageBean = new ImageBean();
        imageBean.setUrl(uri);
        imageBeans.add(position, imageBean);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void addImages(ArrayList<String> stringArrayListExtra) {
        // Appends in the list's order after the existing images.
        for (String uri : stringArrayListExtra) {
            ImageBean imageBean = new ImageBean();
            imageBean.setUrl(uri);
            imageBeans.add(imageBean);
        }
        imageAdapter.notifyDataSetChanged();
    }

    private Tag selectedTag;

    private void showSelectedTag(Tag tag) {
        flowLayout.removeAllViews();
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
        FlowLayout.LayoutParams layoutParams1 = new FlowLayout.LayoutParams(-2, -2);
        layoutParams1.gravity = 5;
        layoutParams1.setMargins(contentGap, 0, contentGap, 0);
        // With no tag the row shows a hint text; otherwise it shows the tag's name in the same
        // style.
        if (tag == null) {
            TextView tv = new TextView(getContext());
            tv.setText(R.string.publish_label_hint);
            tv.setTextAppearance(getContext(), R.style.text_value_theme);
            flowLayout.addView(tv, layoutParams1);
        } else {
            TextView tv = new TextView(getContext());
            tv.setText(tag.getName());
            tv.setTextAppearance(getContext(), R.style.text_value_theme);
            flowLayout.addView(tv, layoutParams1);
        }

    }

    /**
     * Kept across attempts, so a retry resends the same object with the fields below refreshed.
     */
    private ParamTake publishParam = new ParamTake();

    private boolean publishing;

    @Override
    public void publish() {
        // Ignores repeated taps while an upload or submit is still running.
        if (publishing) {
            return;
        }
        publishing = true;
        if (StringUtils.isNotBlank(sourceType)) {
            publishParam.setSource(sourceType);
        }
        // Only TOPIC posts carry the category id.
        if (TextUtils.equals(sourceType, "TOPIC")) {
            publishParam.setCategory(categoryId);
        }
        publishParam.setImgInfos(imageBeans);
        publishParam.setContent(content);
        // A tag is required. Without one, the label row is animated, a hint toast is shown and the
        // flag is cleared so the user can try again.
        if (selectedTag != null) {
            publishParam.setTags(new String[]{selectedTag.getId()});
            presenter.publish(publishParam);
        } else {
            AnimationHelper.getInstance().viewAnimationScalQI(rlLabelMore);
            publishing = false;
            showToast(R.string.publish_select_label_hint);

        }
    }

    @Override
    public void publishSuccess(String id) {
        publishing = false;
        TaskUtil.postOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
            }
        });

        // TOPIC posts just close the screen; other posts also broadcast PublishFinishEvent and
        // open the new article by its id.
        if (!TextUtils.equals(sourceType, "TOPIC")) {
            EventBus.getDefault().post(new PublishFinishEvent());
            ArticleDetailActivity.startingActivity(getActivity(), id);
        }
        getActivity().finish();
    }

    @Override
    public void publishFailure(int retryCount) {
        publishing = false;
        String message;
        // Example: retryCount 2 gives the imageNum text formatted with 2 followed by imageFailure,
        // and -1 gives imageFailure alone. -2 shows no toast here, because the presenter shows the
        // server's message instead.
        if (retryCount >= 0) {
            message = String.format(imageNum, retryCount) + imageFailure;
        } else {
            message = imageFailure;
        }
        if (retryCount >= -1) {
            ToastUtil.toast(getContext(), message);
        }
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            // Relabels the publish button; its click still calls publish, which can now run again.
            activity.setToolbarRightStr(R.string.retry);
        }
    }

    private int editIndex;

    @Override
    public void editImage(int index) {
        // Remembered for onPublishImageEvent, which applies the editor's result at this index.
        editIndex = index;
        ImageBean imageBean = imageBeans.get(index);
        // The position and list size travel with the bean to the editor.
        imageBean.setPosition(index);
        imageBean.setSize(imageBeans.size());
        EditImageActivity.startActivity(getActivity(), imageBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onPublishImageEvent(PublishImageEvent event) {
        // A null image means the entry is removed; otherwise the entry is replaced and its key
        // cleared.
        if (event.getImageBean() == null) {
            imageBeans.remove(editIndex);
        } else {
            imageBeans.set(editIndex, event.getImageBean());
            imageBeans.get(editIndex).setKey(null);
        }
        imageAdapter.notifyDataSetChanged();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled results are ignored.
        if (resultCode != -1) {
            return;
        }

        // Request 23 results are read through Matisse. A camera capture sends its first path to
        // FilterActivity; otherwise all picked paths are appended.
        if (requestCode == 23) {
            boolean capture = data.getBooleanExtra("is_capture", false);

            if (capture) {
                String url = Matisse.obtainPathResult(data).get(0).toString();

                FilterActivity.startActivity(this, url);

            } else {
                addImages((ArrayList<String>) Matisse.obtainPathResult(data));
            }
        }
        if (requestCode == 666 && data != null) {
            addImage(data.getStringExtra("key.uri"));
        }

        // Request 0 is the tag screen that selectLabel opens.
        if (requestCode == 0) {
            selectedTag = data.getParcelableExtra("publish_tag");
            showSelectedTag(selectedTag);
        }
    }

    @Override
    public boolean isActive() {
        // The presenter checks this so its callbacks do nothing once the fragment is detached.
        return isAdded();
    }

    @Override
    public int getLayoutID() {
        return R.layout.takephoto_publish_frag;
    }
}
