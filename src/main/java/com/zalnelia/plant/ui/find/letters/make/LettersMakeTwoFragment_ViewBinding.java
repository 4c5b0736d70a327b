/*
 * Connects a LettersMakeTwoFragment to its layout by filling five view fields. Three of those
 * views also get debouncing click listeners. Tapping the image calls selectImage, and tapping the
 * title or the content calls editText. The three clickable views are kept here so that unbind can
 * remove their listeners after clearing the fragment's fields. unbind may run only once, and a
 * second call throws IllegalStateException.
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

public class LettersMakeTwoFragment_ViewBinding implements Unbinder {
  private LettersMakeTwoFragment target;

  /**
   * These are held only so that unbind can detach the listeners set in the constructor.
   */
  private View vImageView;
  private View tvTitleView;
  private View vtContentView;

  public LettersMakeTwoFragment_ViewBinding(final LettersMakeTwoFragment target, View source) {
    this.target = target;

    View view;
    // A missing v_image makes findRequiredView throw, with a message naming both vImage and
    // selectImage.
    view = Utils.findRequiredView(source, R.id.v_image, "field 'vImage' and method 'selectImage'");
    target.vImage = Utils.castView(view, R.id.v_image, "field 'vImage'", BqImageView.class);
    vImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'editText'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editText();
      }
    });
    // The content shares editText with the title, so either tap opens the same editor.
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
    // No cast is needed here because the lineRed field is declared as a plain View.
    target.lineRed = Utils.findRequiredView(source, R.id.line_red, "field 'lineRed'");
  }

  @Override
  public void unbind() {
    LettersMakeTwoFragment target = this.target;
    // This guard stops a second unbind from dereferencing views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vImage = null;
    target.tvTitle = null;
    target.vtContent = null;
    target.tvTime = null;
    target.lineRed = null;

    // Removing the listeners keeps a late tap from calling selectImage or editText on a fragment
    // whose view fields are now null.
    vImageView.setOnClickListener(null);
    vImageView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    vtContentView.setOnClickListener(null);
    vtContentView = null;
  }
}
