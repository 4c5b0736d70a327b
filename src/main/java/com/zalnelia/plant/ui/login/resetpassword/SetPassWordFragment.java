/*
 * Final reset step: takes a new password, checks its format, and sends it with the phone and code
 * passed in through the fragment arguments. The OK button is enabled while the password field is
 * non-blank, but the format check runs only on click. Success opens the login screen and closes
 * this one; failure shows the server message.
 */
package com.zalnelia.plant.ui.login.resetpassword;

import android.os.Bundle;
import android.text.Editable;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.util.AnimationHelper;
import com.zalnelia.plant.ui.login.zalnelia.LoginZalneliaActivity;
import com.zalnelia.plant.widgets.mview.EditTextWithPassword;
import com.facebook.common.internal.Preconditions;
import com.utils.StringUtils;

public class SetPassWordFragment extends BaseFragment implements SetPassWordContract.View {

    @BindView(R.id.et_password)
    EditTextWithPassword etPassword;
    @BindView(R.id.bt_ok)
    Button btOk;

    /**
     * Latest text of the password field, kept by inputPassWord.
     */
    private String password;

    private SetPassWordContract.Presenter presenter;

    /**
     * Storing phone and code as arguments lets them survive the fragment being recreated, unlike
     * plain fields.
     */
    public static SetPassWordFragment newInstance(String phone, String code) {
        SetPassWordFragment setPassWordFragment = new SetPassWordFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SetPassWordActivity.KEY_PHONE, phone);
        bundle.putString(SetPassWordActivity.KEY_CODE, code);
        setPassWordFragment.setArguments(bundle);
        return setPassWordFragment;
    }

    @Override
    public void setPresenter(SetPassWordContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @OnClick(R.id.bt_ok)
    @Override
    public void setPassword() {
        // Non-blank is not enough: checkPassword's format rule must pass, otherwise the field
        // shakes and nothing is sent.
        if (!StringUtils.checkPassword(password)) {
            AnimationHelper.getInstance().viewAnimationQuiver(etPassword);
            showToast(R.string.setpassword_password_error);
            return;
        }

        // The "" defaults turn missing arguments into blanks, which the check below answers with a
        // generic error.
        String phone = getArguments().getString(SetPassWordActivity.KEY_PHONE, "");
        String code = getArguments().getString(SetPassWordActivity.KEY_CODE, "");

        if (StringUtils.isBlank(phone) || StringUtils.isBlank(code)) {
            showToast(R.string.setpassword_unknown_error);
            return;
        }

        presenter.setPassword(phone, password, code);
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
    public void setFailure(String message) {
        showToast(message);
    }

    @Override
    public void setSuccess(String message) {
        // Opens login instead of going back; finishing keeps back from reopening this step.
        LoginZalneliaActivity.startActivity(getActivity());
        getActivity().finish();
    }

    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void inputPassWord(Editable s) {
        this.password = s.toString();
        updateOkButton();
    }

    private void updateOkButton() {
        if (StringUtils.isNotBlank(password)) {
            btOk.setEnabled(true);
        } else {
            btOk.setEnabled(false);
        }
    }

    @Override
    public boolean isActive() {
        // Checked by the presenter before each callback.
        return isAdded();
    }

    @Override
    public int getLayoutID() {
        return R.layout.login_setpasswrod_frag;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
