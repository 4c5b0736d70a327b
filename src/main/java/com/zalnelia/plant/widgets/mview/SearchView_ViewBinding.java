/*
 * ButterKnife binding for SearchView. The constructor finds the three children in the source view
 * and stores them in the target's fields, and unbind clears those fields once.
 */
package com.zalnelia.plant.widgets.mview;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class SearchView_ViewBinding implements Unbinder {
  private SearchView target;

  @UiThread
  public SearchView_ViewBinding(SearchView target) {
    // The view serves as both target and source, because it looks up its own children.
    this(target, target);
  }

  @UiThread
  public SearchView_ViewBinding(SearchView target, View source) {
    this.target = target;

    // The description string names the field in the error raised when a required view is missing
    // or has the wrong type.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchView target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.cancel = null;
    target.ivIcon = null;
  }
}
