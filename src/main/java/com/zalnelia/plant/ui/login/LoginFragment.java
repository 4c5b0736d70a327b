/*
 * Provides the login screen: phone number plus SMS code, an optional invitation field, and WeChat
 * quick login. Text-change handlers copy the inputs into fields and keep the login button enabled
 * only while they are complete. Button handlers validate those fields and call the presenter,
 * which reports back through the success and failure methods. A main-looper handler receives SMS
 * codes from the content observer and the WeChat authorization result, and a 60-second countdown
 * locks the code button after a code is sent. EDestroy cancels the timer and unregisters the
 * observer.
 */
package com.zalnelia.plant.ui.login;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zalnelia.plant.Constants;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.enums.PlatformEnum;
import com.zalnelia.plant.base.manager.share.OnShareLoginListenerAdapter;
import com.zalnelia.plant.base.manager.share.ShareManager;
import com.zalnelia.plant.base.observer.SMSContentObserver;
import com.zalnelia.plant.base.util.AnimationHelper;
import com.zalnelia.plant.base.util.CountDownTimer;
import com.zalnelia.plant.base.util.SharedPreferencesHelper;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.ui.login.bind.BindPhoneActivity;
import com.zalnelia.plant.ui.login.zalnelia.LoginZalneliaActivity;
import com.zalnelia.plant.ui.other.html.HtmlActivity;
import com.zalnelia.plant.widgets.mview.EditTextWithDelete;
import com.facebook.common.internal.Preconditions;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.rey.material.widget.CheckBox;
import com.utils.StringUtils;

public class LoginFragment extends BaseFragment implements LoginContract.View {

    @Override
    public int getLayoutID() {
        return R.layout.login_frag;
    }


    @BindView(R.id.et_invitation)
    EditTextWithDelete etInvitation;

    @BindView(R.id.rl_invitation)
    RelativeLayout rlInvitation;

    @BindView(R.id.cb_invitation_agree)
    CheckBox cbInvitationAgree;


    @BindView(R.id.et_phone)
    EditTextWithDelete etPhone;

    @BindView(R.id.et_code)
    EditTextWithDelete etCode;

    @BindView(R.id.bt_code)
    Button btCode;

    @BindView(R.id.bt_login)
    Button btLogin;

    @BindView(R.id.cb_agree)
    CheckBox cbAgree;


    /**
     * Bound as a pixel size; this is the expanded height of the invitation row.
     */
    @BindDimen(R.dimen.edit_height)
    int invitationHeight;

    @BindColor(R.color.textcolor_gray)
    int textColorGray;

    @BindColor(R.color.textcolor_theme)
    int textColorTheme;


    /**
     * login_reget_code is a format string that takes the remaining seconds.
     */
    @BindString(R.string.login_get_code)
    String login_get_code;

    @BindString(R.string.login_reget_code)
    String login_reget_code;


    private final OvershootInterpolator interpolator = new OvershootInterpolator();

    /**
     * Updated from the edit boxes on every text change, so these fields mirror the inputs rather
     * than being read at click time.
     */
    private String phone;

    private String invitation;

    private String code;

    private String openId;//第三方登录id

    private String channelType;//第三方登录渠道


    /**
     * Set through setPresenter and required by onResume, which calls start on it.
     */
    private LoginContract.Presenter presenter;


    /////////////////////////////////////////////////////////////////////////////////////////////////////////


    /**
     * 短信自动获取部分
     */
    private SMSContentObserver smsObserver;

    /**
     * Runs on the main thread. Message what 1 carries an SMS code in obj; what 2 starts quick
     * login with the openId and channelType stored just before it was sent.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String code = msg.obj.toString();
                    setCode(code);
                    break;
                case 2://第三方登陆
                    presenter.fastLogin(openId, channelType);
                    break;
            }
        }
    };

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        // Prefills the last saved phone number and puts the cursor at its end; the "" default
        // keeps length() from failing.
        phone = SharedPreferencesHelper.getString(getContext(), "USER_PHONE", "");
        etPhone.setText(phone);
        etPhone.setSelection(phone.length());

        // Unregistered in EDestroy.
        registerSmsObserver();
    }


    private void startCountDown() {
        // Created once and reused for later sends until cancelCountDown drops it.
        if (countDownTimer == null) {
            // Counts down 60,000 ms in 1,000 ms steps; with 45,000 ms left, the button shows 45 in
            // the reget text.
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    btCode.setText(String.format(login_reget_code, millisUntilFinished / 1000));
                    btCode.setTextColor(textColorGray);
                    btCode.setBackgroundResource(R.drawable.bg_bt_radius_white_gray);
                }


                @Override
                public void onFinish() {
                    btCode.setText(login_get_code);
                    // Together with codeFailure, this is what re-enables the button that getCode
                    // disables.
                    btCode.setEnabled(true);
                    btCode.setTextColor(textColorTheme);
                    btCode.setBackgroundResource(R.drawable.bg_bt_radius_white_theme);
                }
            };
        }
        countDownTimer.start();
    }

    private CountDownTimer countDownTimer;

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    private void registerSmsObserver() {
        smsObserver = new SMSContentObserver(getContext(), handler);
        // Observes the SMS provider URI; true also reports changes to its descendant URIs.
        getActivity().getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
    }


    /////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public boolean onBackPressed() {
        // Returns false, so back presses are not consumed by the fragment.
        return false;
    }

    @Override
    public void EDestroy() {
        super.EDestroy();

        // Stops ticks that would otherwise write to views after destruction.
        cancelCountDown();

        if (smsObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }


    @OnClick(R.id.bt_login)
    @Override
    public void login() {
        // The checks short-circuit in this order: agreement, then phone, then code. Only the first
        // failing check shakes its view and shows a toast.
        if (checkAgree() && checkPhone() && checkCode()) {
            // The invitation is sent even when the invitation box is unchecked.
            presenter.login(phone, code, invitation);
        }
    }


    @Override
    public void loginSuccess(User user, String message) {
        showToast(message);
        // endActivity saves the user and finishes the flow through LoginActivity.
        LoginActivity.endActivity(getActivity(), user);
    }


    @Override
    public void loginFailure(String message) {
        showToast(message);
    }

    @OnClick(R.id.bt_code)
    @Override
    public void getCode() {
        // The phone is validated here separately because this button has no enabled-state gate.
        if (!StringUtils.checkMobile(phone)) {
            AnimationHelper.getInstance().viewAnimationQuiver(etPhone);
            showToast(R.string.login_phone_error);
            return;
        }

        presenter.getCode(phone);

        // Stays disabled until the countdown started by codeSuccess finishes or codeFailure
        // re-enables it, which blocks repeated requests.
        btCode.setEnabled(false);
        etCode.requestFocus();
    }


    private boolean checkAgree() {
        if (!cbAgree.isChecked()) {
            AnimationHelper.getInstance().viewAnimationQuiver(cbAgree);
            showToast(R.string.login_agree_error);
            return false;
        }
        return true;
    }

    private boolean checkPhone() {
        if (!StringUtils.checkMobile(phone)) {
            AnimationHelper.getInstance().viewAnimationQuiver(etPhone);
            etPhone.requestFocus();
            showToast(R.string.login_phone_error);
            return false;
        }
        return true;
    }

    private boolean checkCode() {
        if (StringUtils.isBlank(code)) {
            AnimationHelper.getInstance().viewAnimationQuiver(etCode);
            etCode.requestFocus();
            showToast(R.string.login_code_error);
            return false;
        }
        return true;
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
    public void setCode(String message) {
        // Blank values are ignored, so an empty result leaves any typed code in place.
        if (StringUtils.isBlank(message)) {
            return;
        }

        // Setting the text fires inputCode, which updates code and the login button.
        etCode.setText(message);
        etCode.setSelection(message.length());
    }


    @OnClick(R.id.tv_login_zalnelia)
    @Override
    public void toZalneliaLogin() {
        LoginZalneliaActivity.startActivity(getActivity());
    }


    @OnClick(R.id.iv_login_wechat)
    @Override
    public void toFastLogin(View view) {
        // The result is forwarded as a handler message, so presenter.fastLogin runs on the main
        // looper.
        ShareManager.getInstance().authorize(PlatformEnum.WECHAT, new OnShareLoginListenerAdapter() {
            @Override
            public void onSuccess(String id) {
                openId = id;
                // Kept in fields so fastLoginFailure can pass them on to phone binding.
                channelType = PlatformEnum.WECHAT.getChannelType();
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onFailure(String message) {
                showToast(message);
            }
        });
    }


    @Override
    public void fastLoginSuccess(User user, String message) {
        // Ends the same way as phone login.
        loginSuccess(user, message);
    }

    @Override
    public void fastLoginFailure(int code, String message) {
        // On -1, opens phone binding with the third-party id and channel; any other code only
        // shows the message.
        if (code == -1) {
            BindPhoneActivity.startActivity(getActivity(), null, null, openId, channelType, 2);
        } else {
            showToast(message);
        }
    }


    @OnClick(R.id.tv_agree)
    void toAgreement() {
        HtmlActivity.startActivity(getActivity(), Constants.Html.USER_SERVICES_AGREEMENT, getString(R.string.user_services_agreement));
    }


    @OnCheckedChanged(R.id.cb_invitation_agree)
    void checked(boolean checked) {
        // Checking expands the row from 0 to invitationHeight and unchecking collapses it back,
        // over 300 ms.
        final float startHeight = (checked ? 0.0f : invitationHeight);
        final float endHeight = (checked ? invitationHeight : 0.0f);

        Animator animator = createHeightAnimator(rlInvitation, 300, startHeight, endHeight);
        // The overshoot interpolator runs past the end value before settling, which is why
        // createHeightAnimator clamps values below zero.
        animator.setInterpolator(interpolator);
        animator.start();
    }


    @OnTextChanged(value = R.id.et_invitation, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void inputInvitation(Editable editable) {
        invitation = editable.toString();
        updateLoginButton();
    }

    @OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void inputPhone(Editable editable) {
        phone = editable.toString();
        updateLoginButton();
    }

    @OnTextChanged(value = R.id.et_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void inputCode(Editable editable) {
        code = editable.toString();
        updateLoginButton();
    }


    private void updateLoginButton() {
        // Enabled when phone and code are non-blank and either the invitation box is unchecked or
        // it is checked with a non-blank invitation. For example, with phone and code filled, the
        // box checked and the invitation empty, the button stays disabled.
        if (StringUtils.isNotBlank(phone) && StringUtils.isNotBlank(code)
                && (!cbInvitationAgree.isChecked() || (cbInvitationAgree.isChecked() && StringUtils.isNotBlank(invitation)))) {
            btLogin.setEnabled(true);
        } else {
            btLogin.setEnabled(false);
        }
    }


    @Override
    public boolean isActive() {
        // isAdded becomes false once the fragment is detached, so later presenter results are
        // ignored.
        return isAdded();
    }

    @Override
    public void hideInvitationLayout() {
        // Collapses the row explicitly; the setChecked call below also notifies the checked
        // listener if the box state changes.
        checked(false);
        cbInvitationAgree.setChecked(false);
    }


    private Animator createHeightAnimator(final View view, final int duration, final float startHeight, final float endHeight) {
        ValueAnimator animator = ValueAnimator.ofFloat(startHeight, endHeight);

        animator.setDuration(duration);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                // The cast requires the animated view to sit in a LinearLayout; any other parent
                // type throws ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                // Truncates to int and floors negative overshoot at 0; for example, -3.7 becomes
                // -3 and is then clamped to 0.
                layoutParams.height = (int) animatedValue < 0 ? 0 : (int) animatedValue;
                view.setLayoutParams(layoutParams);
            }
        });

        return animator;
    }


    @Override
    public void toBindPhone() {
    }

}
