/*
 * Collects a phone number and an SMS verification code, asks the presenter to send and then check
 * the code, and on success hands both to the set-password screen. Text watchers copy the field
 * text into phone and code, and the next button is enabled only while both are non-blank. getCode
 * disables the code button until the presenter answers. Success starts a countdown that re-enables
 * it at its end, while failure re-enables it at once. An SMS content observer registered at setup
 * feeds codes through the handler into the code field, and EDestroy releases it and the timer.
 */
package com.zalnelia.plant.ui.login.resetpassword;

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
import com.zalnelia.plant.base.util.SharedPreferencesHelper;
import com.zalnelia.plant.widgets.mview.EditTextWithDelete;
import com.facebook.common.internal.Preconditions;
import com.utils.StringUtils;

public class ResetPassWordFragment extends BaseFragment implements ResetPassWordContract.View {

    @BindView(R.id.et_phone)
    EditTextWithDelete etPhone;
    @BindView(R.id.et_code)
    EditTextWithDelete etCode;
    @BindView(R.id.bt_code)
    Button btCode;
    @BindView(R.id.bt_next)
    Button btNext;
    /**
     * Label the code button shows when it can be pressed again.
     */
    @BindString(R.string.login_get_code)
    String login_get_code;
    /**
     * Format string filled with the whole seconds left during the countdown.
     */
    @BindString(R.string.login_reget_code)
    String login_reget_code;
    @BindColor(R.color.textcolor_gray)
    int textColorGray;
    @BindColor(R.color.textcolor_theme)
    int textColorTheme;

    /**
     * Created lazily by startCountDown and reused; cancelCountDown clears it so the next start
     * builds a new one.
     */
    private CountDownTimer countDownTimer;
    private ResetPassWordContract.Presenter presenter;

    /**
     * Mirror the current field text, updated by inputPhone and inputCode and read by validation
     * and the presenter calls.
     */
    private String phone;
    private String code;

    private SMSContentObserver smsObserver;
    // Receives the verification code read from an incoming SMS.
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Only messages with what == 1 carry a code; obj is turned into a string and passed to
            // setCode, which ignores blank values.
            if (msg.what == 1) {
                String code = msg.obj.toString();
                setCode(code);
            }
        }
    };

    public static ResetPassWordFragment newInstance() {
        return new ResetPassWordFragment();
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // Prefills the last number stored under USER_PHONE by checkTokenSuccess, with "" as the
        // fallback.
        phone = SharedPreferencesHelper.getString(getContext(),
                "USER_PHONE", "");
        etPhone.setText(phone);
        // Puts the cursor after the last character, e.g. index 11 for an 11-digit number.
        etPhone.setSelection(phone.length());

        // Registered once per setup; EDestroy unregisters it, so the two must stay paired.
        registerSmsObserver();
    }

    private void startCountDown() {
        if (countDownTimer == null) {
            // onTick never re-enables the button, so it stays disabled from the getCode click
            // until onFinish.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 45300 ms left shows as 45.
                    btCode.setText(String.format(login_reget_code, millisUntilFinished / 1000));
                    btCode.setTextColor(textColorGray);
                    btCode.setBackgroundResource(R.drawable.bg_bt_radius_white_gray);
                }

                @Override
                public void onFinish() {
                    btCode.setText(login_get_code);
                    btCode.setEnabled(true);
                    btCode.setTextColor(textColorTheme);
                    btCode.setBackgroundResource(R.drawable.bg_bt_radius_white_theme);
                }
            };
        }
        // Reached only from codeSuccess, so the countdown starts only after the server accepted
        // the send request.
        countDownTimer.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Dropping the reference makes the next startCountDown create a new timer instead of
            // restarting a cancelled one.
            countDownTimer = null;
        }
    }

    private void registerSmsObserver() {
        // The observer gets the handler, so any code it finds arrives at handleMessage above.
        smsObserver = new SMSContentObserver(getContext(), handler);
        getActivity().getContentResolver().registerContentObserver(
                Uri.parse("content://sms/"), true, smsObserver);
    }

    @Override
    public void setPresenter(ResetPassWordContract.Presenter presenter) {
        // Called from the presenter's constructor; a null presenter fails here rather than at the
        // first click.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void EDestroy() {
        super.EDestroy();
        // Cancelling stops later ticks from touching the button after teardown.
        cancelCountDown();
        if (handler != null) {
            handler.removeMessages(0);
        }

        if (smsObserver != null) {
            // Pairs with registerSmsObserver; nulling the field keeps a second EDestroy from
            // unregistering again.
            getActivity().getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter field is null until setPresenter runs, so the activity must have created
        // the presenter before this.
        presenter.start();
    }

    @OnClick(R.id.bt_next)
    @Override
    public void checkToken() {
        // The button only guarantees non-blank fields; the phone must also pass the mobile check.
        // A bad phone short-circuits before the code check.
        if (!isPhoneValid() || !isCodeValid()) {
            return;
        }
        presenter.checkToken(phone, code);
    }

    @OnClick(R.id.bt_code)
    @Override
    public void getCode() {
        // An invalid phone stops here without calling the presenter.
        if (!isPhoneValid()) {
            AnimationHelper.getInstance().viewAnimationQuiver(etPhone);
            showToast(R.string.login_phone_error);
            return;
        }

        presenter.getCode(phone);
        // Stays disabled until the presenter answers. codeFailure re-enables it at once, while
        // success leaves it off until the countdown ends.
        btCode.setEnabled(false);
        // Moves focus to the code field for the next input.
        etCode.requestFocus();
    }

    private boolean isPhoneValid() {
        // phone holds the latest field text, including a prefilled value, so the check sees what
        // is shown.
        if (!StringUtils.checkMobile(phone)) {
            AnimationHelper.getInstance().viewAnimationQuiver(etPhone);
            showToast(R.string.login_phone_error);
            return false;
        }
        return true;
    }

    private boolean isCodeValid() {
        // Only blankness is checked here; the server decides whether the code is right.
        if (StringUtils.isBlank(code)) {
            AnimationHelper.getInstance().viewAnimationQuiver(etCode);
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
    public void codeFailure(String message) {
        showToast(message);
        btCode.setEnabled(true);
        // Restores the ready label and enabled state so another code can be requested at once.
        btCode.setText(login_get_code);
    }

    @Override
    public void setCode(String code) {
        // Blank values leave the field untouched.
        if (StringUtils.isBlank(code)) {
            return;
        }
        // Setting the text fires the bound watcher, so code is updated through inputCode and the
        // next button refreshed.
        etCode.setText(code);
        etCode.setSelection(code.length());
    }

    @Override
    public void codeSuccess(String message) {
        // Starts the wait before another request can be made, then shows the server message as
        // given.
        startCountDown();
        showToast(message);
    }

    @Override
    public void checkTokenSuccess(String message) {
        // The saved phone prefills this screen the next time it opens.
        SharedPreferencesHelper.setString(getContext(), "USER_PHONE", phone);
        // The verified phone and code go on to the set-password step, which sends both again with
        // the new password. Finishing keeps back from returning here.
        SetPassWordActivity.startActivity(getActivity(), phone, code);
        getActivity().finish();
    }

    @Override
    public void checkTokenFailure(String message) {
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
        // Enabled only when both are non-blank; e.g. a filled phone with an empty code leaves it
        // disabled.
        if (StringUtils.isNotBlank(phone) & StringUtils.isNotBlank(code)) {
            btNext.setEnabled(true);
        } else {
            btNext.setEnabled(false);
        }
    }

    @Override
    public boolean isActive() {
        // isAdded turns false once the fragment is detached, which tells the presenter to drop
        // late results.
        return isAdded();
    }

    @Override
    public int getLayoutID() {
        return R.layout.login_resetpasswrod_frag;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
