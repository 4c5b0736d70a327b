/*
 * Binds the label view field of a search-label row holder and clears it again. The constructor
 * finds the view by id and type, and unbind nulls the field and blocks a second unbind.
 */
package com.zalnelia.plant.ui.find.search.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.LabelView;

public class SearchLabelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchLabelAdapter.ViewHolder target;

  @UiThread
  public SearchLabelAdapter$ViewHolder_ViewBinding(SearchLabelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails at bind time if the row layout lacks a LabelView with this id.
    target.vLabel = Utils.findRequiredViewAsType(source, R.id.v_label, "field 'vLabel'", LabelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLabelAdapter.ViewHolder target = this.target;
    // The target field is checked and cleared before the view field, so repeated unbinds are
    // caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLabel = null;
  }
}
