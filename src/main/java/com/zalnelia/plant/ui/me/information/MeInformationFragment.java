/*
 * Shows and edits the profile: nickname, introduction, gender and avatar. On EInit the presenter
 * loads the user and calls back showUserData, which fills the fields and the gender checkmarks.
 * Taps then change gender in place, open the editor activity for the name or introduction, or
 * start the image picker, and their results land in onActivityResult. upload copies the fields
 * into the request object and hands it, with any avatar body, to the presenter, which finishes the
 * activity on success.
 */
package com.zalnelia.plant.ui.me.information;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.manager.ImagePickerManager;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.data.me.request.RequestUserEdit;
import com.zalnelia.plant.ui.takephoto.filter.FilterActivity;
import com.facebook.common.internal.Preconditions;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zhihu.matisse.Matisse;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MeInformationFragment extends BaseFragment implements MeInformationContract.View {

    @BindView(R.id.v_header)
    BqImageView vHeader;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.iv_male)
    ImageView ivMale;
    @BindView(R.id.iv_women)
    ImageView ivWomen;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    private MeInformationContract.Presenter presenter;
    /**
     * One request object is created per fragment and reused by every upload; each upload
     * overwrites its three fields.
     */
    private RequestUserEdit editRequest;
    /**
     * Null until a new avatar is picked or filtered. The presenter uses it to choose between the
     * call with an avatar and the call without one.
     */
    private RequestBody avatarBody;
    /**
     * Holds the loaded value ("MALE", "FEMALE", "UNKNOWN" or null), or the value chosen by
     * tapping.
     */
    private String gender;
    private String introduction;
    private String nickname;

    public MeInformationFragment() {
        editRequest =  new RequestUserEdit();
    }

    @Override
    public int getLayoutID() {
        return R.layout.me_information_frag;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // Needs the presenter set through setPresenter before this runs, and the UID argument from
        // newInstance.
        presenter.loadUserData(getArguments().getString(MeInformationActivity.UID));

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
    public void showSuccess() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void upload() {
        // Sends the values last loaded or edited. If upload runs before showUserData, all three
        // are null.
        editRequest.setGender(gender);
        editRequest.setIntroduction(introduction);
        editRequest.setNickname(nickname);
        presenter.publish(editRequest,avatarBody);
    }

    @Override
    public void showUserData(User user) {
        nickname = user.getNickname();
        introduction = user.getIntroduction();
        tvNick.setText(nickname);
        tvIntroduce.setText(introduction);

        ImageBean avatar = user.getAvatar();
        // A user without an avatar passes an empty string to load instead of null.
        String avaterPic = avatar == null ? "" : avatar.getThumbnail();
        vHeader.load(avaterPic);

        gender = user.getGender();

        // Example: "MALE" checks only the male icon, and null or "UNKNOWN" unchecks both. Any
        // other string leaves the icons as they were.
        if ( gender != null && gender.equals("MALE")) {
            ivMale.setImageResource(R.mipmap.ic_check);
            ivWomen.setImageResource(R.mipmap.ic_uncheck);
        }
        if ( gender != null && gender.equals("FEMALE")) {
            ivMale.setImageResource(R.mipmap.ic_uncheck);
            ivWomen.setImageResource(R.mipmap.ic_check);
        }
        if (gender == null || gender.equals("UNKNOWN")) {
            ivMale.setImageResource(R.mipmap.ic_uncheck);
            ivWomen.setImageResource(R.mipmap.ic_uncheck);
        }

    }

    @Override
    public void setPresenter(MeInformationContract.Presenter presenter) {
        // checkNotNull throws on a null presenter.
        this.presenter = Preconditions.checkNotNull(presenter);

    }

    public static MeInformationFragment newInstance(String uid) {
        MeInformationFragment fragment = new MeInformationFragment();
        Bundle args = new Bundle();
        args.putString(MeInformationActivity.UID, uid);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.iv_male, R.id.iv_women, R.id.ll_header, R.id.ll_name, R.id.ll_introduce})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ll_header:
                editIcon(vHeader);
                break;
            case R.id.ll_name:
                // The request code also travels as the CODE extra, so the edited nickname returns
                // to the REQUEST_NAME branch of onActivityResult.
                MeEditInformationActivity.startEditFromInformation(this,nickname,MeInformationActivity.REQUEST_NAME);
                break;
            case R.id.iv_male:
                // Gender taps update the icons and the field at once; nothing is sent until
                // upload.
                ivMale.setImageResource(R.mipmap.ic_check);
                ivWomen.setImageResource(R.mipmap.ic_uncheck);
                gender = "MALE";
                break;
            case R.id.iv_women:
                ivMale.setImageResource(R.mipmap.ic_uncheck);
                ivWomen.setImageResource(R.mipmap.ic_check);
                gender = "FEMALE";
                break;
            case R.id.ll_introduce:
                MeEditInformationActivity.startEditFromInformation(this,introduction,MeInformationActivity.REQUEST_INTRODUCE);
                break;
        }
    }

    public void editIcon(View view) {
        // The view argument is not used; the result of the pick comes back through
        // onActivityResult.
        ImagePickerManager.pickPhoto(this,1);
    }

    //Intent 可空
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below reads extras from the Intent, so a null Intent returns before any of
        // them runs.
        if (data == null) return;
        if (requestCode == 23) {
            // get(0) takes the first selected path and needs at least one result.
            String path = Matisse.obtainPathResult(data).get(0);
            // A captured photo goes through FilterActivity first, and its filtered path arrives
            // later. A gallery photo is used directly.
            boolean flag = data.getBooleanExtra("is_capture", false);
            if (flag) {
                FilterActivity.startActivity(this,path);
            } else {
                vHeader.loadFile(path);
                // Wraps the file at this path as an "image/jpg" body. OkHttp reads the file when
                // the request is written, not here.
                avatarBody = RequestBody.create(MediaType.parse("image/jpg"), new File(path));
            }
        }else if (requestCode == 666){
            String path = data.getStringExtra("key.uri");
            vHeader.loadFile(path);
            avatarBody = RequestBody.create(MediaType.parse("image/jpg"), new File(path));
        }
        // This check uses the result code and ignores the request code. Any result 4 with
        // "key.uri" sets the avatar, even after a branch above has already run.
        if(resultCode == 4){
            String path = data.getStringExtra("key.uri");
            vHeader.loadFile(path);
            avatarBody = RequestBody.create(MediaType.parse("image/jpg"), new File(path));
        }

        // The editor returns trimmed text under RETURN_VALUE. It replaces both the label and the
        // value that upload sends.
        if (requestCode == MeInformationActivity.REQUEST_NAME) {
            String value = data.getStringExtra(MeInformationActivity.RETURN_VALUE);
            tvNick.setText(value);
            nickname = value;
        }
        if (requestCode == MeInformationActivity.REQUEST_INTRODUCE) {
            String value = data.getStringExtra(MeInformationActivity.RETURN_VALUE);
            tvIntroduce.setText(value);
            introduction = value;
        }

    }
}
