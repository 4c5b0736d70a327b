/*
 * Collects a phone number and an SMS code, asks the presenter to send and check the code, and acts
 * once the check succeeds. In third-party mode it logs in; otherwise it rebinds the account's
 * phone. The launch arguments set the mode: a non-blank unionId means third-party login, otherwise
 * the old mobile and its token are used for the rebind. A content observer on the SMS store passes
 * codes through a Handler into the code field. A 60-second countdown keeps the get-code button
 * locked after a code is sent.
 */
package com.zalnelia.plant.ui.login.bind;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.widget.Button;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.observer.SMSContentObserver;
import com.zalnelia.plant.base.util.AnimationHelper;
import com.zalnelia.plant.base.util.CountDownTimer;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.ui.login.LoginActivity;
import com.zalnelia.plant.widgets.mview.EditTextWithDelete;
import com.facebook.common.internal.Preconditions;
import com.utils.StringUtils;

public class BindPhoneFragment extends BaseFragment implements BindPhoneContract.View {

    @BindView(R.id.et_phone)
    EditTextWithDelete etPhone;
    @BindView(R.id.et_code)
    EditTextWithDelete etCode;
    @BindView(R.id.bt_code)
    Button btCode;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindString(R.string.login_get_code)
    String login_get_code;
    @BindString(R.string.login_reget_code)
    String login_reget_code;
    @BindColor(R.color.textcolor_gray)
    int textColorGray;
    @BindColor(R.color.textcolor_theme)
    int textColorTheme;

    private CountDownTimer countDownTimer;
    private BindPhoneContract.Presenter presenter;

    /**
     * These mirror the two input fields after every edit and stay null until the user types.
     */
    private String phone;
    private String code;

    private String mobile;      //改绑时的原手机号
    private String token;       //原手机号的验证码
    private String unionId;     //第三方登录id
    private String channelType; //第三方登录渠道
    /**
     * This is 0 when the arguments carry no type, because getInt defaults to 0.
     */
    private int type;           //验证码类型

    private SMSContentObserver smsObserver;
    // Receives the verification code read from an incoming SMS.
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Only messages with what == 1 are handled; the code comes as msg.obj.
            if (msg.what == 1) {
                setCode(msg.obj.toString());
            }
        }
    };

    public static BindPhoneFragment newInstance(Bundle bundle) {
        BindPhoneFragment bindPhoneFragment = new BindPhoneFragment();
        bindPhoneFragment.setArguments(bundle);
        return bindPhoneFragment;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // Without arguments, every mode field stays null or 0, so checkCodeSuccess takes the
        // rebind branch.
        if (getArguments() != null) {
            mobile = getArguments().getString(BindPhoneActivity.KEY_MOBILE);
            token = getArguments().getString(BindPhoneActivity.KEY_TOKEN);
            unionId = getArguments().getString(BindPhoneActivity.KEY_UNIONID);
            channelType = getArguments().getString(BindPhoneActivity.KEY_CHANNELTYPE);
            type = getArguments().getInt(BindPhoneActivity.KEY_TYPE);
        }

        // The observer is registered on each EInit and removed in EDestroy.
        registerSmsObserver();
    }

    private void startCountDown() {
        if (countDownTimer == null) {
            // The timer runs 60000 ms in total and ticks every 1000 ms. It is created once and
            // reused until cancelCountDown clears it.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left fill the format string; for example, with 45000 ms left
                    // the label shows 45.
                    btCode.setText(String.format(login_reget_code, millisUntilFinished / 1000));
                    btCode.setTextColor(textColorGray);
                    btCode.setBackgroundResource(R.drawable.bg_bt_radius_white_gray);
                }

                @Override
                public void onFinish() {
                    btCode.setText(login_get_code);
                    // getCode disabled this button; it is enabled again only here or in
                    // codeFailure.
                    btCode.setEnabled(true);
                    btCode.setTextColor(textColorTheme);
                    btCode.setBackgroundResource(R.drawable.bg_bt_radius_white_theme);
                }
            };
        }
        countDownTimer.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void registerSmsObserver() {
        smsObserver = new SMSContentObserver(getContext(), handler);
        getActivity().getContentResolver().registerContentObserver(
                Uri.parse("content://sms/"), true, smsObserver);
    }

    @Override
    public void setPresenter(BindPhoneContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void EDestroy() {
        super.EDestroy();
        // Cancelling stops ticks from touching the buttons after the fragment is destroyed.
        cancelCountDown();
        if (smsObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter must already be set through setPresenter, because onResume calls it
        // unchecked.
        presenter.start();
    }

    @OnClick(R.id.bt_code)
    void getCode() {
        if (!isPhoneValid()) {
            return;
        }
        // The button is disabled right after the request so repeated taps can't send more codes.
        // codeSuccess then starts the countdown, and codeFailure enables the button again.
        presenter.getCode(phone, type);
        btCode.setEnabled(false);
        etCode.requestFocus();
    }

    @OnClick(R.id.bt_next)
    void checkCode() {
        if (!isPhoneValid() || !isCodeValid()) {
            return;
        }
        presenter.checkCode(phone, code, type);
    }

    private boolean isPhoneValid() {
        // On an invalid number the phone field shakes, a toast shows, and nothing is sent.
        if (!StringUtils.checkMobile(phone)) {
            AnimationHelper.getInstance().viewAnimationQuiver(etPhone);
            showToast(R.string.login_phone_error);
            return false;
        }
        return true;
    }

    private boolean isCodeValid() {
        if (StringUtils.isBlank(code)) {
            AnimationHelper.getInstance().viewAnimationQuiver(etCode);
            showToast(R.string.login_code_error);
            return false;
        }
        return true;
    }

    private void setCode(String code) {
        if (StringUtils.isBlank(code)) {
            return;
        }
        etCode.setText(code);
        // Moves the cursor to the end of the filled-in code.
        etCode.setSelection(code.length());
    }

    @Override
    public void codeSuccess(String message) {
        startCountDown();
        showToast(message);
    }

    @Override
    public void codeFailure(String message) {
        showToast(message);
        btCode.setEnabled(true);
        btCode.setText(login_get_code);
    }

    @Override
    public void checkCodeSuccess(String phone, String token, int type) {
        // In third-party mode, the new phone and its checked code go to fastLogin together with
        // unionId and channelType.
        if (StringUtils.isNotBlank(unionId)) { //第三方账号绑定手机并登录
            presenter.fastLogin(phone, token, unionId, channelType);
        } else { //改绑新手机号
            // The parameter token shadows the field, so this.token is the old number's code and
            // token is the new one's.
            presenter.bindPhone(mobile, this.token, phone, token);
        }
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
    public void showMsg(String message) {
        showToast(message);
    }

    @Override
    public void bindSuccess(String message) {
        showToast(message);
        // On success the whole hosting activity closes.
        getActivity().finish();
    }

    @Override
    public void fastLoginSuccess(User user, String message) {
        showToast(message);
        // The logged-in user is handed to LoginActivity.endActivity with the hosting activity.
        LoginActivity.endActivity(getActivity(), user);
    }

    @Override
    public void fastLoginFailure(int code, String message) {
        showToast(message);
    }

    @OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void inputPhone(Editable s) {
        this.phone = s.toString();
        updateNextButton();
    }

    @OnTextChanged(value = R.id.et_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void inputCode(Editable s) {
        this.code = s.toString();
        updateNextButton();
    }

    private void updateNextButton() {
        // Next is enabled only when both fields hold non-blank text; the click handler still
        // checks the phone format.
        btNext.setEnabled(StringUtils.isNotBlank(phone) && StringUtils.isNotBlank(code));
    }

    @Override
    public boolean isActive() {
        // Active only while the fragment is added to an activity.
        return isAdded();
    }

    @Override
    public int getLayoutID() {
        return R.layout.login_bindphone_frag;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
