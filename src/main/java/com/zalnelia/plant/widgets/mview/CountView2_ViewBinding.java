/*
 * Assigns CountView2's four ButterKnife fields from the source view and clears them on unbind. The
 * one-argument constructor uses the view itself as the source.
 */
package com.zalnelia.plant.widgets.mview;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class CountView2_ViewBinding implements Unbinder {
  private CountView2 target;

  public CountView2_ViewBinding(CountView2 target) {
    this(target, target);
  }

  public CountView2_ViewBinding(CountView2 target, View source) {
    this.target = target;

    // The buttons are looked up with a type check as ImageView.
    target.btnMinus = Utils.findRequiredViewAsType(source, R.id.btn_minus, "field 'btnMinus'", ImageView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", ImageView.class);
    // vLeft and vRight are plain View fields, so no type check is needed.
    target.vLeft = Utils.findRequiredView(source, R.id.v_left, "field 'vLeft'");
    target.vRight = Utils.findRequiredView(source, R.id.v_right, "field 'vRight'");
  }

  @Override
  public void unbind() {
    CountView2 target = this.target;
    // A second unbind() throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMinus = null;
    target.btnAdd = null;
    target.vLeft = null;
    target.vRight = null;
  }
}
