/*
 * Links MeAdviceFragment's view fields to its inflated layout and sends each change in the content
 * box to setContent. The constructor finds the three views by id and attaches a TextWatcher;
 * unbind undoes all of it, leaving the fragment's fields null, and a second unbind throws.
 */
package com.zalnelia.plant.ui.me.advice;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class MeAdviceFragment_ViewBinding implements Unbinder {
  private MeAdviceFragment target;

  /**
   * Kept so unbind can remove the watcher from the same view it was added to.
   */
  private View contentView;

  private TextWatcher contentTextWatcher;

  public MeAdviceFragment_ViewBinding(final MeAdviceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'setContent'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    contentView = view;
    // Only the after-text callback does work, matching the AFTER_TEXT_CHANGED callback named on
    // setContent.
    contentTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.setContent(editable);
      }
    };
    ((TextView) view).addTextChangedListener(contentTextWatcher);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
  }

  @Override
  public void unbind() {
    MeAdviceFragment target = this.target;
    // A null target means unbind already ran, and a repeated call is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvCount = null;
    target.etPhone = null;

    ((TextView) contentView).removeTextChangedListener(contentTextWatcher);
    // The watcher has just been removed from contentView; clearing both references lets the view
    // and the listener be released.
    contentTextWatcher = null;
    contentView = null;
  }
}
