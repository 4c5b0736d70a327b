/*
 * Connects the fragment's inflated views to its fields and attaches click handlers to them, and
 * unbind() undoes this. The constructor needs the layout to be inflated already, because each
 * lookup is required and fails if the view is missing. unbind() clears the target first, so a
 * second call throws; it then nulls the fragment's view fields and detaches the listeners held in
 * the three View fields.
 */
package com.zalnelia.plant.ui.home.letters.make;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

/**
 * Binds the three tappable text fields and the time field of LettersMakeThreeFragment. Title,
 * content and name all route to the same editText() handler.
 */
public class LettersMakeThreeFragment_ViewBinding implements Unbinder {
  private LettersMakeThreeFragment target;

  /**
   * Kept only so unbind() can detach its click listener. tvTime gets no listener, so it has no
   * matching field.
   */
  private View titleView;

  private View contentView;

  private View nameView;

  public LettersMakeThreeFragment_ViewBinding(final LettersMakeThreeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'editText'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    titleView = view;
    // The debouncing listener ignores repeat clicks that arrive before the first click's handling
    // is released, so a quick double tap calls editText() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editText();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'editText'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editText();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'editText'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editText();
      }
    });
    // tvTime is bound without a click handler, so tapping the time does nothing here.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    LettersMakeThreeFragment target = this.target;
    // Clearing target before anything else makes a repeated unbind() fail loudly rather than null
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvName = null;

    // The listeners capture the fragment, so detaching them stops the views from keeping it
    // reachable after unbind.
    titleView.setOnClickListener(null);
    titleView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    nameView.setOnClickListener(null);
    nameView = null;
  }
}
