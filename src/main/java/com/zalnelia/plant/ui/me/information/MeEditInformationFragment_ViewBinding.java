/*
 * Binds the editor fragment's views by id and forwards the EditText's after-change events to
 * setContent. The constructor fills etContent and tvCount and attaches one watcher. unbind clears
 * those fields, detaches that same watcher and can succeed only once.
 */
package com.zalnelia.plant.ui.me.information;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class MeEditInformationFragment_ViewBinding implements Unbinder {
  private MeEditInformationFragment target;

  private View viewEtContent;

  /**
   * Kept so that unbind removes exactly the listener that was added.
   */
  private TextWatcher viewEtContentTextWatcher;

  public MeEditInformationFragment_ViewBinding(final MeEditInformationFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id. The description string names the field
    // and the method in that failure message.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'setContent'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    viewEtContent = view;
    viewEtContentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Only the after-change callback forwards anything; the other two callbacks are empty.
        target.setContent(editable);
      }
    };
    ((TextView) view).addTextChangedListener(viewEtContentTextWatcher);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    MeEditInformationFragment target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvCount = null;

    ((TextView) viewEtContent).removeTextChangedListener(viewEtContentTextWatcher);
    viewEtContentTextWatcher = null;
    viewEtContent = null;
  }
}
