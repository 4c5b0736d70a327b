/*
 * Account-login form. It prefills the account from stored preferences and tracks the typed
 * username and password as the user edits. The login button is enabled only while both are
 * non-blank; on click the values are checked and sent to the presenter. A union id in the
 * fragment's arguments selects third-party quick login over ordinary login. Presenter results come
 * back through the View methods, and a successful login stores the user's mobile for the next
 * prefill before handing the user to LoginActivity.
 */
package com.zalnelia.plant.ui.login.zalnelia;

import android.os.Bundle;
import android.text.Editable;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.util.AnimationHelper;
import com.zalnelia.plant.base.util.SharedPreferencesHelper;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.ui.login.LoginActivity;
import com.zalnelia.plant.ui.login.resetpassword.ResetPassWordActivity;
import com.zalnelia.plant.widgets.mview.EditTextWithDelete;
import com.zalnelia.plant.widgets.mview.EditTextWithPassword;
import com.facebook.common.internal.Preconditions;
import com.utils.StringUtils;

public class LoginZalneliaFragment extends BaseFragment implements LoginZalneliaContract.View {

    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.et_account)
    EditTextWithDelete etAccount;
    @BindView(R.id.et_password)
    EditTextWithPassword etPassword;

    private LoginZalneliaContract.Presenter presenter;

    private String unionId;     //第三方登录 从下一步传过来 非第三方登录则为空
    private String channelType; //第三方登录 渠道类型
    /**
     * These mirror the two edit texts through the text-changed handlers; login and
     * updateLoginButton read these fields, not the widgets.
     */
    private String username, password;

    /**
     * @param bundle 传递 登录参数
     */
    public static LoginZalneliaFragment newInstance(Bundle bundle) {
        // The bundle is null when the activity was opened without extras; EInit checks for that
        // before reading it.
        LoginZalneliaFragment loginZalneliaFragment = new LoginZalneliaFragment();
        loginZalneliaFragment.setArguments(bundle);
        return loginZalneliaFragment;
    }

    @Override
    public void setPresenter(LoginZalneliaContract.Presenter presenter) {
        // onResume dereferences presenter without a check, so this must have been called before
        // the fragment resumes.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        if (getArguments() != null) {
            unionId = getArguments().getString(LoginZalneliaActivity.KEY_UNIONID);
            channelType = getArguments().getString(LoginZalneliaActivity.KEY_CHANNELTYPE);
        }
        // Prefers the account saved after the last successful login, falling back to the stored
        // phone number; both lookups default to an empty string, so username is never null after
        // this.
        String username_zalnelia = SharedPreferencesHelper.getString(getContext(), "USERNAME_ZALNELIA", "");
        if (StringUtils.isBlank(username_zalnelia)) {
            username_zalnelia = SharedPreferencesHelper.getString(getContext(), "USER_PHONE", "");
        }
        username = username_zalnelia;
        etAccount.setText(username);
        // Places the cursor after the prefilled text.
        etAccount.setSelection(username.length());
    }

    @Override
    public int getLayoutID() {
        return R.layout.login_zalnelia_frag;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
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
    public void loginFailure(String msg) {
        showToast(msg);
    }

    @Override
    public void loginSuccess(User user, String msg) {
        showToast(msg);
        // Saved under the key EInit reads first, so the next visit prefills this mobile.
        SharedPreferencesHelper.setString(getContext(), "USERNAME_ZALNELIA", user.getMobile());
        LoginActivity.endActivity(getActivity(), user);
    }

    @OnClick(R.id.tv_resetpassword)
    @Override
    public void resetPassword() {
        ResetPassWordActivity.startActivity(getActivity());
    }

    @OnTextChanged(value = R.id.et_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void inputUserName(Editable editable) {
        username = editable.toString();
        updateLoginButton();
    }

    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void inputPassword(Editable editable) {
        password = editable.toString();
        updateLoginButton();
    }


    private void updateLoginButton() {
        // Both must be non-blank. For example, username "abc" with password "   " leaves the
        // button disabled.
        if (StringUtils.isNotBlank(username) & StringUtils.isNotBlank(password)) {
            btLogin.setEnabled(true);
        } else {
            btLogin.setEnabled(false);
        }
    }

    @OnClick(R.id.bt_login)
    @Override
    public void login() {
        // The button is normally disabled in these cases, but the checks still shake the offending
        // field and name which value is missing.
        if (StringUtils.isBlank(username)) {
            AnimationHelper.getInstance().viewAnimationQuiver(etAccount);
            showToast(R.string.login_username_error);
            return;
        } else if (StringUtils.isBlank(password)) {
            AnimationHelper.getInstance().viewAnimationQuiver(etPassword);
            showToast(R.string.login_password_error);
            return;
        }
        // An empty or absent unionId means the screen was opened for ordinary login.
        if (StringUtils.isBlank(unionId)) { //普通登录
            presenter.login(username, password);
        } else {  //第三方登录
            presenter.fastLogin(username, password, unionId, channelType);
        }
    }


    @Override
    public boolean isActive() {
        // True only while the fragment is attached to its activity, which is what presenter
        // callbacks rely on.
        return isAdded();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
