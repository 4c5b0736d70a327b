/*
 * Shows a user's profile header above a two-tab pager of album and diary fragments for the same
 * uid. Profile data comes from the presenter on every resume and on each FollowUserEvent, and
 * arrives back through showUserData. showUserData fills in the header, the counts, the avatar and
 * the badges, and chooses between the follow and edit buttons. Collapsing the app bar drives the
 * toolbar colour and title through applyScrollOffset. A background picked from the gallery, or
 * returned under request code 666, is shown from the local file at once and then uploaded through
 * presenter.publish behind a progress dialog.
 */
package com.zalnelia.plant.ui.me.home;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalnelia.android.framework.image.BqImage;
import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.helper.ComputeHelper;
import com.zalnelia.plant.base.manager.ImagePickerManager;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.eventbus.FollowUserEvent;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.ui.me.attention.MeAttentionActivity;
import com.zalnelia.plant.ui.me.information.MeInformationActivity;
import com.zalnelia.plant.ui.other.photopreview.PhotoPreviewActivity;
import com.zalnelia.plant.ui.takephoto.filter.FilterActivity;
import com.zalnelia.plant.widgets.mview.FollowButton;
import com.zalnelia.plant.widgets.mview.TitleFragmentAdapter;
import com.facebook.common.internal.Preconditions;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.utils.StringUtils;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeHomeFragment extends BaseFragment implements MeHomeContract.View{

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.v_attention)
    FollowButton vAttention;
    @BindView(R.id.v_header)
    BqImageView vHeader;
    @BindView(R.id.v_bg)
    BqImageView vBg;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.bt_edit)
    Button btEdit;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_head)
    View headView;
    @BindView(R.id.iv_expert)
    ImageView ivExpert;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_follow)
    TextView tvFollow;

    /**
     * Both this field and actionbarStatusbarHeight are bound to the same dimension resource.
     */
    @BindDimen(R.dimen.actionbar_statusbar_height)
    int actionbarHeigh;

    @BindDimen(R.dimen.actionbar_statusbar_height)
    int actionbarStatusbarHeight;

    @BindDimen(R.dimen.actionbar_height)
    int actionbar_height;



    private MeHomeContract.Presenter presenter;
    private String nickname;
    private BaseActivity baseActivity;
    /**
     * Stays true only until the first showUserData. Later reloads from onResume or follow events
     * leave vBg showing whatever it last loaded, including a locally picked file.
     */
    private boolean backgroundPending = true; // 需要更新
    private String uid;
    /**
     * Rebuilt on every picked image; it always holds the body of the most recent upload.
     */
    private RequestBody imageBody;
    /**
     * Null until the first showUserData, so onViewClicked ignores taps until then.
     */
    private User user;

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // Read from the bundle written by newInstance. With a blank uid the pager, tabs,
        // baseActivity and scroll listener are all left unset, but onResume still calls
        // loadUserData with that uid.
        uid = getArguments().getString("uid");
        if(StringUtils.isBlank(uid)){
            return;
        }
        // Page 0 is the album fragment and page 1 is the diary fragment, and both get the same
        // uid.
        List<Fragment> fragments = new ArrayList<>();
        String[] titles = App.getInstance().getResources().getStringArray(R.array.me_home_title);
        MeHomeAlbumFragment fragment = MeHomeAlbumFragment.newInstance(uid);
        MeHomeDiaryFragment diaryFragment = MeHomeDiaryFragment.newInstance(uid);
        fragments.add(fragment);
        fragments.add(diaryFragment);
        TitleFragmentAdapter adapter = new TitleFragmentAdapter(getChildFragmentManager(),fragments);
        adapter.setPageTitles(titles);
        viewpager.setAdapter(adapter);
        viewpagertab.setCustomTabView(R.layout.custom_tab_weight,R.id.custom_text);
        viewpagertab.setViewPager(viewpager);
        baseActivity = (BaseActivity)getActivity();
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout i, int offset) {
                // The offset is 0 when the bar is fully expanded and negative as it collapses, so
                // fraction runs from 1 down toward 0. For example, with a head height of 600 and
                // an offset of -300, the fraction is 1 - 300/600 = 0.5.
                applyScrollOffset(1 - ((float) -offset / headView.getMeasuredHeight()));
            }
        });
        vBg.suggestResize(BqImage.ScreenSize.width,BqImage.ScreenSize.height);
    }
    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the first one, so setPresenter must already have
        // been called.
        presenter.loadUserData(uid);
    }
    @Override
    public void showProgress() {
        dialogShow();
    }

    @Override
    public void hideProgress() {
        dialogDismiss();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showUserData(final User user) {
        this.user = user;
        // The id of the logged-in user, or null when nobody is logged in. In that case the
        // toolbar's right item is never made visible.
        User mUser = App.getInstance().getUser_2();
        String id = null;
        if (mUser == null) {
            id = null;
        } else {
            id = mUser.getId();
        }
        // The right toolbar item is made visible only when the profile belongs to the logged-in
        // user; it is never hidden here.
        if(null!=id && id.equals(this.user.getId())){
            baseActivity.setToolbarRightVisbility(View.VISIBLE);
        }
        Resources res = App.getInstance().getResources();
        String attentionStr = res.getString(R.string.me_home_attention);
        String followStr = res.getString(R.string.me_home_follow);
        // The string resources act as format patterns that take the followee and follower counts.
        tvAttention.setText(String.format(attentionStr,user.getFolloweesCount()));
        tvFollow.setText(String.format(followStr,user.getFollowersCount()));
        nickname = user.getNickname();
        tvName.setText(nickname);
        tvIntroduce.setText(user.getIntroduction());
        final ImageBean avatar = user.getAvatar();
        if(backgroundPending){
            ImageBean backgroundImage = user.getBackgroundImage();
            // A missing background image gives "" as the URL.
            String url = backgroundImage == null ? "" : backgroundImage.getUrl();
            vBg.load(Utils.resetUrlWidth(url, BqImage.ScreenSize.width,80));
            backgroundPending = false;
        }
        vHeader.load(avatar == null ? "" :avatar.getThumbnail());
        vHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The preview list holds just this avatar, which is null when the user has no
                // avatar.
                ArrayList list = new ArrayList();
                list.add(avatar);
                PhotoPreviewActivity.startActivity(getContext(), v, list);
            }
        });
        // btEdit is shown below only if vAttention ends up GONE after initButton, so that check
        // must stay after this call.
        vAttention.initButton(user);

        baseActivity.setToolbarIntermediateStr(nickname);
        // A talent status of 0 hides the expert badge; any other status leaves its visibility
        // unchanged.
        if(user.getTalentStatus()==0){
            ivExpert.setVisibility(View.GONE);
        }
        // Only "MALE" and "FEMALE" change the icon; any other value keeps the layout's default
        // image.
        if(user.getGender().equals("MALE")){
            ivGender.setImageResource(R.mipmap.ic_male);
        }
        if(user.getGender().equals("FEMALE")){
            ivGender.setImageResource(R.mipmap.ic_female);
        }
        if(vAttention.getVisibility() == View.GONE){
            btEdit.setVisibility(View.VISIBLE);
        }
        btEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                MeInformationActivity.startInformationFromMe(getActivity(),user.getUid());
            }
        });
    }

    /**
     * Delivered on the main thread; it reloads the profile so the follow counts and the follow
     * button reflect the change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateStatus(FollowUserEvent event) {
        presenter.loadUserData(uid);
    }


    @Override
    public void selectImage() {
        ImagePickerManager.pickPhoto(this, 1);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override

    public void showSuccess() {
        showToast(R.string.upload_success);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent, such as a cancelled pick, is ignored for every request code.
        if(data == null){
            return;
        }
        // For request 23, only the first returned path is used. A camera capture is sent to
        // FilterActivity instead of being uploaded, while a gallery pick is shown and uploaded
        // right away.
        if(requestCode == 23){
            List<String> paths = Matisse.obtainPathResult(data);
            String path = paths.get(0);
            boolean isCapture = data.getBooleanExtra("is_capture", false);
            if(isCapture){
                FilterActivity.startActivity(this,path);
            }else{
                vBg.loadFile(path);
                imageBody = RequestBody.create(MediaType.parse("image/jpg"), new File(path));
                // The dialog opened here is closed by the presenter's onCompleted through
                // hideProgress.
                showProgress();
                presenter.publish(imageBody);
            }
        }else if(requestCode == 666){
            // Request 666 carries the path in the "key.uri" extra and goes through the same
            // show-then-upload steps as a gallery pick.
            String path = data.getStringExtra("key.uri");
            vBg.loadFile(path);
            imageBody = RequestBody.create(MediaType.parse("image/jpg"), new File(path));
            showProgress();
            presenter.publish(imageBody);
        }

    }

    @Override
    public void setPresenter(MeHomeContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    /**
     * Stores uid under the same "uid" key that EInit reads back.
     */
    public static MeHomeFragment newInstance(String uid){
        MeHomeFragment fragment = new MeHomeFragment();
        Bundle args = new Bundle();
        args.putString("uid",uid);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * 滚动过程改变toolbar背景色
     * @param fraction
     */
    private void applyScrollOffset(float fraction){
        applyToolbarColor(ComputeHelper.compColor(fraction, Color.WHITE, 0));
        // Below 0.25 (mostly collapsed) the toolbar shows the nickname, and above 0.75 (mostly
        // expanded) the title is cleared. Between the two, for example at 0.5, the last title set
        // stays in place.
        if(fraction<0.25){
            baseActivity.setToolbarIntermediateStr(nickname);
        }
        if(fraction>0.75){
            baseActivity.setToolbarIntermediateStr("");
        }
    }
    private void applyToolbarColor(int color){
        // baseActivity is only assigned in EInit, and only when uid is not blank, so it may still
        // be null here.
        if(baseActivity != null)
            baseActivity.setToolbarBackgroundColor(color);
    }
    @Override
    public int getLayoutID() {
        return R.layout.me_home_frag;
    }

    @OnClick({R.id.tv_attention, R.id.tv_follow})
    public void onViewClicked(View view) {
        if (user == null) {
            return;
        }
        // Both lists open for the displayed profile's uid: tv_attention opens the FOLLOWEE list
        // and tv_follow opens the FOLLOWER list.
        switch (view.getId()) {
            case R.id.tv_attention:
                // user is set by showUserData; a tap before the first load completes is ignored.
                MeAttentionActivity.startAttentionFromMe((Activity)getContext(),MeAttentionActivity.FOLLOWEE,user.getUid());
                break;
            case R.id.tv_follow:
                MeAttentionActivity.startAttentionFromMe((Activity)getContext(),MeAttentionActivity.FOLLOWER,user.getUid());
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
