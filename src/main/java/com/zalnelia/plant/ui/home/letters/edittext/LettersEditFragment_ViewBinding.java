/*
 * Connects LettersEditFragment's annotated fields to views in its inflated layout and routes
 * clicks on the three clear icons to the fragment's onClick. The constructor looks up each
 * required view and assigns it straight into the fragment's package-visible fields. It also keeps
 * the three clickable views so unbind can detach their listeners. unbind reverses all of this and
 * may run only once per binding.
 */
package com.zalnelia.plant.ui.home.letters.edittext;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class LettersEditFragment_ViewBinding implements Unbinder {
  private LettersEditFragment target;

  private View viewClearOne;

  private View viewClearTwo;

  private View viewClearThree;

  public LettersEditFragment_ViewBinding(final LettersEditFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an EditText, so a
    // layout missing any bound id fails at bind time instead of later.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_one, "field 'ivClearOne' and method 'onClick'");
    target.ivClearOne = Utils.castView(view, R.id.iv_clear_one, "field 'ivClearOne'", ImageView.class);
    viewClearOne = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next pass after one
    // is handled, then forwards the tapped view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_two, "field 'ivClearTwo' and method 'onClick'");
    target.ivClearTwo = Utils.castView(view, R.id.iv_clear_two, "field 'ivClearTwo'", ImageView.class);
    viewClearTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_three, "field 'ivClearThree' and method 'onClick'");
    target.ivClearThree = Utils.castView(view, R.id.iv_clear_three, "field 'ivClearThree'", ImageView.class);
    viewClearThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // llName has no click handler, so it is looked up as a field only and needs no stored view for
    // unbind.
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LettersEditFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.ivClearOne = null;
    target.etContent = null;
    target.ivClearTwo = null;
    target.etName = null;
    target.ivClearThree = null;
    target.llName = null;

    // Removing the listeners breaks the views' references to the fragment through the anonymous
    // listeners, so views kept alive elsewhere do not hold on to it.
    viewClearOne.setOnClickListener(null);
    viewClearOne = null;
    viewClearTwo.setOnClickListener(null);
    viewClearTwo = null;
    viewClearThree.setOnClickListener(null);
    viewClearThree = null;
  }
}
