/*
 * Connects MessageReplyFragment's fields to its layout views and forwards each finished edit in
 * et_content to setContent. The constructor looks up both views, throwing if either is missing,
 * and registers a TextWatcher. unbind reverses this: it clears the fields and removes the watcher
 * so the view stops calling into the fragment. An instance can be unbound only once.
 */
package com.zalnelia.plant.ui.me.message.comment.reply;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class MessageReplyFragment_ViewBinding implements Unbinder {
  private MessageReplyFragment target;

  /**
   * Kept so unbind can remove the watcher from the same view after target.etContent has been
   * cleared.
   */
  private View etContentView;

  private TextWatcher etContentTextWatcher;

  public MessageReplyFragment_ViewBinding(final MessageReplyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'setContent'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    etContentView = view;
    // Only afterTextChanged does any work, which matches the AFTER_TEXT_CHANGED callback declared
    // on setContent.
    etContentTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etContentTextWatcher);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageReplyFragment target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvCount = null;

    ((TextView) etContentView).removeTextChangedListener(etContentTextWatcher);
    etContentTextWatcher = null;
    etContentView = null;
  }
}
