/*
 * Connects the set-password fragment to its layout. It finds and casts the password field and OK
 * button, then forwards each finished edit to inputPassWord and each debounced click to
 * setPassword. unbind removes both listeners and clears the fields, throwing if run twice.
 */
package com.zalnelia.plant.ui.login.resetpassword;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.EditTextWithPassword;

public class SetPassWordFragment_ViewBinding implements Unbinder {
  private SetPassWordFragment target;

  /**
   * Kept so unbind can detach the listeners from the same views.
   */
  private View passwordView;
  private TextWatcher passwordWatcher;
  private View okView;

  public SetPassWordFragment_ViewBinding(final SetPassWordFragment target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword' and method 'inputPassWord'");
    target.etPassword = Utils.castView(view, R.id.et_password, "field 'etPassword'", EditTextWithPassword.class);
    passwordView = view;
    passwordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Every completed edit, including clearing the field, updates the password and the OK
        // button state.
        target.inputPassWord(p0);
      }
    };
    ((TextView) view).addTextChangedListener(passwordWatcher);
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'setPassword'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", Button.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPassword();
      }
    });
  }

  @Override
  public void unbind() {
    SetPassWordFragment target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.btOk = null;

    ((TextView) passwordView).removeTextChangedListener(passwordWatcher);
    passwordWatcher = null;
    passwordView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
