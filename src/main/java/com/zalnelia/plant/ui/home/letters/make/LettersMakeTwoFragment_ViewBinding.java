/*
 * Connects the fragment's image, title, content, time and red-line views to its fields, routing
 * image taps to selectImage() and text taps to editText(). The constructor needs the layout to be
 * inflated already, because each lookup is required. unbind() nulls the target first, so a second
 * call throws. It then clears the fragment's fields and detaches the three listeners it kept.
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

public class LettersMakeTwoFragment_ViewBinding implements Unbinder {
  private LettersMakeTwoFragment target;

  /**
   * These three are kept only so unbind() can remove their click listeners. tvTime and lineRed get
   * no listener.
   */
  private View imageView;

  private View titleView;

  private View contentView;

  public LettersMakeTwoFragment_ViewBinding(final LettersMakeTwoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.v_image, "field 'vImage' and method 'selectImage'");
    target.vImage = Utils.castView(view, R.id.v_image, "field 'vImage'", BqImageView.class);
    imageView = view;
    // The debouncing listener drops repeat clicks that arrive before the first click is released,
    // so a double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'editText'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editText();
      }
    });
    view = Utils.findRequiredView(source, R.id.vt_content, "field 'vtContent' and method 'editText'");
    target.vtContent = Utils.castView(view, R.id.vt_content, "field 'vtContent'", VerTextView.class);
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editText();
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // lineRed is a plain View field, so no cast is needed.
    target.lineRed = Utils.findRequiredView(source, R.id.line_red, "field 'lineRed'");
  }

  @Override
  public void unbind() {
    LettersMakeTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vImage = null;
    target.tvTitle = null;
    target.vtContent = null;
    target.tvTime = null;
    target.lineRed = null;

    // The listeners capture the fragment, so removing them keeps the views from holding it after
    // unbind.
    imageView.setOnClickListener(null);
    imageView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
