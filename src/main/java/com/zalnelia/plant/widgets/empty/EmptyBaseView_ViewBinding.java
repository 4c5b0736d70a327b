/*
 * Connects the tvEmptyTitle field of an EmptyBaseView to the view with id tv_empty_title inside a
 * source view, and clears that field again on unbind.
 */
package com.zalnelia.plant.widgets.empty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class EmptyBaseView_ViewBinding implements Unbinder {
  private EmptyBaseView target;

  public EmptyBaseView_ViewBinding(EmptyBaseView target) {
    this(target, target);
  }

  public EmptyBaseView_ViewBinding(EmptyBaseView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view found is not a TextView.
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_title, "field 'tvEmptyTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    EmptyBaseView target = this.target;
    // Unbinding works only once: the target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyTitle = null;
  }
}
