/*
 * Connects LoginFragment's annotated fields and handler methods to views in its layout, and later
 * undoes that. The constructor looks up each required view and assigns it to the fragment's field.
 * It then attaches a text watcher, checked listener or debounced click listener that calls the
 * matching fragment method. Afterwards it fills the color, dimension and string fields from
 * resources. Views that carry listeners are also kept here, so unbind can detach those listeners
 * and null every reference; unbind may run only once.
 */
package com.zalnelia.plant.ui.login;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.EditTextWithDelete;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.rey.material.widget.CheckBox;

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private LoginFragment target;

    /**
     * Each view and watcher pair is kept so unbind can remove that exact watcher from that view.
     */
    private View etInvitationView;
    private TextWatcher etInvitationTextWatcher;
    private View cbInvitationAgreeView;
    private View etPhoneView;
    private TextWatcher etPhoneTextWatcher;
    private View etCodeView;
    private TextWatcher etCodeTextWatcher;
    private View btCodeView;
    private View btLoginView;
    private View tvLoginZalneliaView;
    private View ivLoginWechatView;
    private View tvAgreeView;

    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        View view;
        // Throws when the id is missing from source; the description names the field and method
        // that needed the view.
        view = Utils.findRequiredView(source, R.id.et_invitation, "field 'etInvitation' and method 'inputInvitation'");
        // castView throws with the field name if the view is not an EditTextWithDelete.
        target.etInvitation = Utils.castView(view, R.id.et_invitation, "field 'etInvitation'", EditTextWithDelete.class);
        etInvitationView = view;
        // Only afterTextChanged forwards, passing the finished text to the fragment.
        etInvitationTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.inputInvitation(s);
            }
        };
        ((TextView) view).addTextChangedListener(etInvitationTextWatcher);
        // Field only with no listener, so this view is not kept for unbind.
        target.rlInvitation = Utils.findRequiredViewAsType(source, R.id.rl_invitation, "field 'rlInvitation'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.cb_invitation_agree, "field 'cbInvitationAgree' and method 'checked'");
        target.cbInvitationAgree = Utils.castView(view, R.id.cb_invitation_agree, "field 'cbInvitationAgree'", CheckBox.class);
        cbInvitationAgreeView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reports the change to the instrumentation agent before the fragment handles it.
                VdsAgent.onCheckedChanged(this,buttonView,isChecked);
                // Fires for user taps and for setChecked calls alike, including the call in
                // hideInvitationLayout.
                target.checked(isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'inputPhone'");
        target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", EditTextWithDelete.class);
        etPhoneView = view;
        etPhoneTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.inputPhone(s);
            }
        };
        ((TextView) view).addTextChangedListener(etPhoneTextWatcher);
        view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'inputCode'");
        target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", EditTextWithDelete.class);
        etCodeView = view;
        etCodeTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.inputCode(s);
            }
        };
        ((TextView) view).addTextChangedListener(etCodeTextWatcher);
        view = Utils.findRequiredView(source, R.id.bt_code, "field 'btCode' and method 'getCode'");
        target.btCode = Utils.castView(view, R.id.bt_code, "field 'btCode'", Button.class);
        btCodeView = view;
        // Debounced, so a quick second tap is dropped instead of calling getCode twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'login'");
        target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
        btLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.login();
            }
        });
        // cbAgree is only read in checkAgree, so it needs no listener.
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
        // Method-only binding: no fragment field is set, but the view is still kept so unbind can
        // clear its listener.
        view = Utils.findRequiredView(source, R.id.tv_login_zalnelia, "method 'toZalneliaLogin'");
        tvLoginZalneliaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toZalneliaLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_wechat, "method 'toFastLogin'");
        ivLoginWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through as toFastLogin's parameter.
                target.toFastLogin(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agree, "method 'toAgreement'");
        tvAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toAgreement();
            }
        });

        // Resources are resolved once, from the layout's context.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.textColorGray = ContextCompat.getColor(context, R.color.textcolor_gray);
        target.textColorTheme = ContextCompat.getColor(context, R.color.textcolor_theme);
        // getDimensionPixelSize rounds the dimension to whole pixels; this value is the height the
        // invitation row animates to.
        target.invitationHeight = res.getDimensionPixelSize(R.dimen.edit_height);
        target.login_get_code = res.getString(R.string.login_get_code);
        target.login_reget_code = res.getString(R.string.login_reget_code);
    }

    @Override
    public void unbind() {
        // The local copy lets the field be cleared first, so a second unbind reaches the
        // exception.
        LoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields stops it from holding views after its hierarchy is gone.
        target.etInvitation = null;
        target.rlInvitation = null;
        target.cbInvitationAgree = null;
        target.etPhone = null;
        target.etCode = null;
        target.btCode = null;
        target.btLogin = null;
        target.cbAgree = null;

        ((TextView) this.etInvitationView).removeTextChangedListener(this.etInvitationTextWatcher);
        // A watcher is removed before it is nulled, because removal needs the same instance that
        // was added.
        this.etInvitationTextWatcher = null;
        this.etInvitationView = null;
        ((CompoundButton) this.cbInvitationAgreeView).setOnCheckedChangeListener(null);
        // Clearing the checked listener stops later state changes from calling checked on the
        // fragment.
        this.cbInvitationAgreeView = null;
        ((TextView) this.etPhoneView).removeTextChangedListener(this.etPhoneTextWatcher);
        this.etPhoneTextWatcher = null;
        this.etPhoneView = null;
        ((TextView) this.etCodeView).removeTextChangedListener(this.etCodeTextWatcher);
        this.etCodeTextWatcher = null;
        this.etCodeView = null;
        // Click listeners are cleared so these views no longer hold listeners that reference the
        // fragment.
        this.btCodeView.setOnClickListener(null);
        this.btCodeView = null;
        this.btLoginView.setOnClickListener(null);
        this.btLoginView = null;
        this.tvLoginZalneliaView.setOnClickListener(null);
        this.tvLoginZalneliaView = null;
        this.ivLoginWechatView.setOnClickListener(null);
        this.ivLoginWechatView = null;
        this.tvAgreeView.setOnClickListener(null);
        this.tvAgreeView = null;
    }
}
