/*
 * Connects the cart icon view in the activity's layout to the activity's onClick handler, and
 * detaches it again on unbind.
 */
package com.zalnelia.plant.ui.shoppingmall.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class ShoppingMallActivitysActivity_ViewBinding implements Unbinder {
  private ShoppingMallActivitysActivity target;

  private View viewIvRight;

  public ShoppingMallActivitysActivity_ViewBinding(ShoppingMallActivitysActivity target) {
    // Searches the window's decor view, so the icon is found anywhere in the activity's view tree,
    // toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingMallActivitysActivity_ViewBinding(final ShoppingMallActivitysActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the message names the handler that needed it.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    viewIvRight = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap does not open the
    // cart twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks the bindings as cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
  }
}
