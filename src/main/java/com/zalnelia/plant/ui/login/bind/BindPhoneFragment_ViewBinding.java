/*
 * Wires BindPhoneFragment's annotated fields and handlers. It finds four views and casts them to
 * their field types. It adds text watchers that pass the edited text to inputPhone and inputCode,
 * and debounced click listeners that call getCode and checkCode. It also copies two colours and
 * two strings from resources. It keeps each view it put a listener on, so unbind can remove
 * exactly those listeners; unbind clears the view fields and can run only once.
 */
package com.zalnelia.plant.ui.login.bind;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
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

public class BindPhoneFragment_ViewBinding implements Unbinder {
  private BindPhoneFragment target;

  /**
   * These are kept only so unbind can remove the same watchers and click listeners from the same
   * views.
   */
  private View phoneView;
  private TextWatcher phoneWatcher;
  private View codeView;
  private TextWatcher codeWatcher;
  private View getCodeView;
  private View nextView;

  public BindPhoneFragment_ViewBinding(final BindPhoneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the message names both the field and the
    // method that need the view.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'inputPhone'");
    target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", EditTextWithDelete.class);
    phoneView = view;
    phoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only the after-change callback is used, so the handler gets the full edited text.
        target.inputPhone(p0);
      }
    };
    ((TextView) view).addTextChangedListener(phoneWatcher);
    view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'inputCode'");
    target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", EditTextWithDelete.class);
    codeView = view;
    codeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.inputCode(p0);
      }
    };
    ((TextView) view).addTextChangedListener(codeWatcher);
    view = Utils.findRequiredView(source, R.id.bt_code, "field 'btCode' and method 'getCode'");
    target.btCode = Utils.castView(view, R.id.bt_code, "field 'btCode'", Button.class);
    getCodeView = view;
    // DebouncingOnClickListener ignores clicks until it re-enables itself on a later main-thread
    // pass, so a fast double tap runs getCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'checkCode'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkCode();
      }
    });
    // The colours are read through ContextCompat and the strings through Resources. These fields
    // are set once here and are not cleared by unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.textColorGray = ContextCompat.getColor(context, R.color.textcolor_gray);
    target.textColorTheme = ContextCompat.getColor(context, R.color.textcolor_theme);
    target.login_get_code = res.getString(R.string.login_get_code);
    target.login_reget_code = res.getString(R.string.login_reget_code);
  }

  @Override
  public void unbind() {
    BindPhoneFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.btCode = null;
    target.btNext = null;

    ((TextView) phoneView).removeTextChangedListener(phoneWatcher);
    phoneWatcher = null;
    phoneView = null;
    ((TextView) codeView).removeTextChangedListener(codeWatcher);
    codeWatcher = null;
    codeView = null;
    // Removing the click listeners means the views no longer hold the listeners that call into the
    // fragment.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
