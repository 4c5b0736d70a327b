/*
 * Connects a LettersMakeOneFragment to the views in its inflated layout through ButterKnife's
 * Unbinder contract. The constructor looks up each required view by id and casts it into the
 * matching fragment field. On the three tappable views it installs a debouncing click listener
 * that calls back into the fragment. The binding keeps its own references to those three views so
 * that unbind can detach the listeners later. unbind clears the fragment's fields and the
 * listeners, and it may run only once because a second call throws.
 */
package com.zalnelia.plant.ui.find.letters.make;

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

  /**
   * These are held only so that unbind can remove the click listeners after the fragment's own
   * fields have been nulled.
   */
  private View vImageView;
  private View tvTitleView;
  private View vtContentView;

  public LettersMakeOneFragment_ViewBinding(final LettersMakeOneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id. The message string names the
    // field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.v_image, "field 'vImage' and method 'selectImage'");
    target.vImage = Utils.castView(view, R.id.v_image, "field 'vImage'", BqImageView.class);
    vImageView = view;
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
    // The title and the content share editText, so tapping either one opens the same editor.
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
    // This guard makes a repeated unbind fail at once instead of touching views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vImage = null;
    target.tvAddtitle = null;
    target.tvTitle = null;
    target.vtContent = null;
    target.tvTime = null;

    vImageView.setOnClickListener(null);
    vImageView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    vtContentView.setOnClickListener(null);
    vtContentView = null;
  }
}
