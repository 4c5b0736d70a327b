/*
 * Binds DeliveryFragment's views and click handler to an inflated layout. The constructor finds
 * each required view in source, stores it in the fragment's fields and wires the cancel icon to
 * cancel(). unbind reverses all of this and may run only once per binding.
 */
package com.zalnelia.plant.ui.shoppingmall.delivery;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class DeliveryFragment_ViewBinding implements Unbinder {
  private DeliveryFragment target;

  /**
   * Kept only so unbind can remove the listener it set below.
   */
  private View cancelView;

  public DeliveryFragment_ViewBinding(final DeliveryFragment target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if the layout lacks the id or the view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'cancel'");
    cancelView = view;
    // Butter Knife's debouncing listener ignores repeated clicks that arrive before the first one
    // has been handled, so cancel does not run twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryFragment target = this.target;
    // A second unbind call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
