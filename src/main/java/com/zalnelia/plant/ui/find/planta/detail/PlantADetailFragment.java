/*
 * Shows one DailyPlant read from the fragment arguments as a day number, date line, coloured
 * title, text and image, with an info panel that fades in and out when the image or panel is
 * tapped. The export button opens a share sheet whose local-save choice snapshots the root view
 * and writes it through SavePicToFileTask, then reports the result in a toast. The generated
 * binding class routes clicks here, and the presenter must be set before onResume calls start.
 */
package com.zalnelia.plant.ui.find.planta.detail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalnelia.android.framework.image.BqImage;
import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.imp.MCallBackListener;
import com.zalnelia.plant.base.manager.share.ShareAttribute;
import com.zalnelia.plant.base.manager.share.ShareContentFactory;
import com.zalnelia.plant.base.manager.share.ShareManager;
import com.zalnelia.plant.base.util.AnimationHelper;
import com.zalnelia.plant.base.util.SavePicToFileTask;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.find.DailyPlant;
import com.zalnelia.plant.ui.takephoto.articledetail.ArticleDetailActivity;
import com.facebook.common.internal.Preconditions;
import com.utils.DateTimeUtils;
import com.utils.StringUtils;

import java.util.Calendar;
import java.util.Date;

public class PlantADetailFragment extends BaseFragment implements PlantADetailContract.View {

    private PlantADetailContract.Presenter presenter;

    @BindView(R.id.v_image)
    BqImageView vImage;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_time_des)
    TextView tvTimeDes;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.iv_export)
    ImageView ivExport;
    @BindView(R.id.iv_article_detail)
    ImageView ivArticleDetail;

    @BindColor(R.color.theme)
    int themeColor;
    @BindString(R.string.find_plant_a_hint_saveimage)
    String saveFormat;

    private DailyPlant plant;
    /**
     * True while the info panel is shown; it starts false, and EInit flips it once so the panel
     * begins visible.
     */
    private boolean contentExpanded;

    public static PlantADetailFragment newInstance(Bundle extras) {
        PlantADetailFragment plantADetailFragment=new PlantADetailFragment();
        plantADetailFragment.setArguments(extras);
        return plantADetailFragment;
    }


    @Override
    public int getLayoutID() {
        return R.layout.find_planta_detail_frag;
    }

    @Override
    public void setPresenter(PlantADetailContract.Presenter presenter) {
        this.presenter= Preconditions.checkNotNull(presenter);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // Arguments must have been set through newInstance; reading, binding and the first toggle
        // run in this order so the panel fades in over views that are already filled.
        plant = (DailyPlant) getArguments().getParcelable(PlantADetailActivity.KEY_DAILYPLANT);
        bindPlant(plant);
        toggleContent();
    }

    private void bindPlant(DailyPlant plant) {

        if(plant==null){
            return;
        }

        Date date = plant.getDisplayedAt();
        if (date != null) {
            // Only the day of the month is shown here, e.g. a date on the 7th yields "7".
            int day = DateTimeUtils.getTimeSpecific(date, Calendar.DAY_OF_MONTH);
            tvDay.setText(day+"");
        }

        // Joins three fields with single spaces; a null field would appear as the text null.
        tvTimeDes.setText(plant.getENTimeMonth()+" "+plant.getWeekday()+" "+plant.getLunarTerm());

        String background = plant.getBackground();

        if (StringUtils.isNotBlank(background)){
            // A background that Color.parseColor rejects leaves the theme colour in place; a blank
            // background leaves the title background untouched.
            int color=themeColor;

            try {
                color= Color.parseColor(background);
            }catch (Exception e){
            }

            tvTitle.setBackgroundColor(color);
        }
        tvTitle.setText(plant.getTitle());
        tvContent.setText(plant.getPlant());

        // A missing image object becomes an empty URL instead of a null dereference.
        String imageUrl= plant.getImage() == null ? "" : plant.getImage().getUrl();

        // Both the resize hint and the width rewritten into the URL use BqImage.c.a.
        vImage.suggestResize(BqImage.c.a, BqImage.c.b);
        vImage.load(Utils.resetUrlWidth(imageUrl, BqImage.c.a, 80));

        String related = plant.getRelated();
        // The article icon and its label are hidden together when the related value is blank, so
        // toArticleDetail cannot be clicked then.
        ivArticleDetail.setVisibility(StringUtils.isBlank(related)?View.GONE:View.VISIBLE);
        getRootView().findViewById(R.id.tv_article_detail).setVisibility(ivArticleDetail.getVisibility());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; the presenter must already be set by then, or this call fails on
        // null.
        presenter.start();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showProgress() {
        dialogShow(R.string.save_local_ing);
    }

    @Override
    public void hideProgress() {
        dialogDismiss();
    }

    @OnClick({R.id.v_image, R.id.rl_info})
    @Override
    public void toggleContent() {
        // Each tap flips the flag and runs the matching fade, so two taps return the panel to its
        // starting state.
        if (contentExpanded) {
            contentExpanded = false;
            hideInfo();
        } else {
            contentExpanded = true;
            showInfo();
        }
    }

    private void showInfo() {
        // The export controls are hidden while the info panel is visible and come back when it
        // fades out.
        ivExport.setVisibility(View.GONE);
        getRootView().findViewById(R.id.tv_export).setVisibility(View.GONE);
        AnimationHelper.getInstance().viewAnimationAlpha(rlInfo, 0, 1);
    }

    private void hideInfo() {
        ivExport.setVisibility(View.VISIBLE);
        getRootView().findViewById(R.id.tv_export).setVisibility(View.VISIBLE);
        AnimationHelper.getInstance().viewAnimationAlpha(rlInfo, 1, 0);
    }

    @OnClick(R.id.iv_back)
    @Override
    public void onBack() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.iv_export)
    @Override
    public void share() {
        // Enables the local-save entry in the share sheet; choosing it routes back to saveImage.
        ShareAttribute attribute = new ShareAttribute();
        attribute.setShowLocalSave(true);
        ShareManager.getInstance()
                .buildAttribute(attribute)
                .buildSaveClickListener(new MCallBackListener() {
                    @Override
                    public void onCallBack(Object obj) {
                        saveImage();
                    }
                }).buildShareContent(ShareContentFactory.factoryPlantA(plant)).show();
    }

    @Override
    public void saveImage() {
        // The export icon and label are hidden before the snapshot so they are left out of the
        // saved picture; onEnd shows them again whether or not saving succeeded.
        ivExport.setVisibility(View.GONE);
        getRootView().findViewById(R.id.tv_export).setVisibility(View.GONE);
        Bitmap map = Utils.loadBitmapFromView(getRootView());
        SavePicToFileTask task = new SavePicToFileTask();
        task.setCallBack(new SavePicToFileTask.OnSaveCallBack() {
            @Override
            public void onStart() {
                showProgress();
            }

            @Override
            public void onEnd(String filePath, int height, int width) {
                hideProgress();
                ivExport.setVisibility(View.VISIBLE);
                getRootView().findViewById(R.id.tv_export).setVisibility(View.VISIBLE);
                // A blank path counts as failure; otherwise saveFormat receives the path through
                // its format specifier.
                if (StringUtils.isBlank(filePath)) {
                    showToast(R.string.find_letters_save_image_hint);
                } else {
                    String format = String.format(saveFormat, filePath);
                    showToast(format);
                }
            }
        });
        task.execute(map);
    }

    @OnClick(R.id.iv_article_detail)
    @Override
    public void toArticleDetail() {
       ArticleDetailActivity.startingActivity(getActivity(),plant.getRelated());
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
