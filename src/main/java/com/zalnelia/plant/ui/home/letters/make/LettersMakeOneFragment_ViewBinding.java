/*
 * Butter Knife binding for LettersMakeOneFragment: the constructor finds each required view in the
 * inflated layout and assigns it to the fragment's fields. It also attaches debounced click
 * listeners that call selectImage or editText. unbind clears those fields and listeners, and a
 * second call throws, so the fields are only valid between construction and unbind.
 */
package com.zalnelia.plant.ui.home.letters.make;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.VerTextView;

public class LettersMakeOneFragment_ViewBinding implements Unbinder {
  private LettersMakeOneFragment target;

  private View vImageView;
  private View tvTitleView;
  private View vtContentView;

  public LettersMakeOneFragment_ViewBinding(final LettersMakeOneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the description names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.v_image, "field 'vImage' and method 'selectImage'");
    target.vImage = Utils.castView(view, R.id.v_image, "field 'vImage'", BqImageView.class);
    // Kept so unbind can detach the listener later.
    vImageView = view;
    // The debounced listener ignores further clicks until the main thread has handled the current
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImage();
      }
    });
    target.tvAddtitle = Utils.findRequiredViewAsType(source, R.id.tv_addtitle, "field 'tvAddtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'editText'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editText();
      }
    });
    // Both the title and content views call editText, so either opens the same edit screen.
    view = Utils.findRequiredView(source, R.id.vt_content, "field 'vtContent' and method 'editText'");
    target.vtContent = Utils.castView(view, R.id.vt_content, "field 'vtContent'", VerTextView.class);
    vtContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editText();
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    LettersMakeOneFragment target = this.target;
    // A second unbind throws instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vImage = null;
    target.tvAddtitle = null;
    target.tvTitle = null;
    target.vtContent = null;
    target.tvTime = null;

    // Listeners are detached so the views no longer call back into the fragment.
    vImageView.setOnClickListener(null);
    vImageView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    vtContentView.setOnClickListener(null);
    vtContentView = null;
  }
}
