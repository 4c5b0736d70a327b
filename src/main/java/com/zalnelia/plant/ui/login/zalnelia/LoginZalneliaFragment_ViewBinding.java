/*
 * Wires LoginZalneliaFragment's widgets and handlers to its inflated view. The constructor looks
 * up the login button, the two edit texts and the reset-password text, and assigns the first three
 * to the fragment's fields. It attaches click listeners and text watchers that forward to the
 * fragment's methods. Each view with a listener, and each watcher, is kept in a field so that
 * unbind can detach exactly what was attached and clear the fragment's references. unbind may run
 * only once.
 */
package com.zalnelia.plant.ui.login.zalnelia;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.EditTextWithDelete;
import com.zalnelia.plant.widgets.mview.EditTextWithPassword;

public class LoginZalneliaFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses it as the already-unbound marker.
   */
  private LoginZalneliaFragment target;

  private View loginView;

  private View accountView;

  private TextWatcher accountTextWatcher;

  private View passwordView;

  private TextWatcher passwordTextWatcher;

  private View resetPasswordView;

  public LoginZalneliaFragment_ViewBinding(final LoginZalneliaFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent from source; the description string names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'login'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    loginView = view;
    // Debounced, so a burst of rapid taps does not start several logins at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_account, "field 'etAccount' and method 'inputUserName'");
    target.etAccount = Utils.castView(view, R.id.et_account, "field 'etAccount'", EditTextWithDelete.class);
    accountView = view;
    // Only afterTextChanged forwards to the fragment; the other two callbacks are required by
    // TextWatcher and do nothing.
    accountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.inputUserName(editable);
      }
    };
    ((TextView) view).addTextChangedListener(accountTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword' and method 'inputPassword'");
    target.etPassword = Utils.castView(view, R.id.et_password, "field 'etPassword'", EditTextWithPassword.class);
    passwordView = view;
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.inputPassword(editable);
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    // This view gets no fragment field, only a click handler.
    view = Utils.findRequiredView(source, R.id.tv_resetpassword, "method 'resetPassword'");
    resetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.resetPassword();
      }
    });
  }

  @Override
  public void unbind() {
    LoginZalneliaFragment target = this.target;
    // A second unbind fails here instead of dereferencing views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btLogin = null;
    target.etAccount = null;
    target.etPassword = null;

    // Listeners are removed before the fields are dropped, so the views stop referring to the
    // fragment through them.
    loginView.setOnClickListener(null);
    loginView = null;
    ((TextView) accountView).removeTextChangedListener(accountTextWatcher);
    accountTextWatcher = null;
    accountView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
  }
}
