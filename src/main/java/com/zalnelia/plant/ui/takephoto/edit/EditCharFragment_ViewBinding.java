/*
 * Binds EditCharFragment's counter and input fields from the inflated layout, loads the limit
 * format string into format, and forwards each after-text-changed callback from the input to
 * setContent. unbind undoes this: it clears the fields, detaches the watcher and drops its
 * references. It may run only once per binding.
 */
package com.zalnelia.plant.ui.takephoto.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class EditCharFragment_ViewBinding implements Unbinder {
  private EditCharFragment target;

  private View edContentView;
  private TextWatcher edContentTextWatcher;

  @UiThread
  public EditCharFragment_ViewBinding(final EditCharFragment target, View source) {
    this.target = target;

    View view;
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // findRequiredView throws when the id is absent, naming both the field and the method in its
    // message.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'edContent' and method 'setContent'");
    target.edContent = Utils.castView(view, R.id.et_content, "field 'edContent'", EditText.class);
    edContentView = view;
    // Only afterTextChanged forwards to the fragment; the other two callbacks are left empty.
    edContentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.setContent(s);
      }
    };
    ((TextView) view).addTextChangedListener(edContentTextWatcher);
    target.format = source.getContext().getResources().getString(R.string.edit_content_limit);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCharFragment target = this.target;
    // A second unbind call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared first, then the watcher is detached from the EditText so later text
    // changes no longer reach the fragment.
    target.tvCount = null;
    target.edContent = null;

    ((TextView) edContentView).removeTextChangedListener(edContentTextWatcher);
    edContentTextWatcher = null;
    edContentView = null;
  }
}
