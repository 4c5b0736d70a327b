/*
 * Binds MeFragment's toolbar title and right-hand settings icon and routes taps on the icon to the
 * fragment's onClick; unbind clears both fields and removes the listener from the icon.
 */
package com.zalnelia.plant.ui.me.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  private View ivRightView;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarIntermediateTv = Utils.findRequiredViewAsType(source, R.id.toolbar_intermediate_tv, "field 'toolbarIntermediateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // released, so a quick double tap opens settings once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind throws, so the bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarIntermediateTv = null;
    target.ivRight = null;

    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
