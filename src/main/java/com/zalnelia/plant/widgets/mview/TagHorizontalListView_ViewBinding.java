/*
 * Unbinder for TagHorizontalListView. The constructor looks up four required child views by id
 * inside source and stores them in target's fields, and unbind clears those fields again.
 * ButterKnife's findRequired helpers throw if a view is missing or has the wrong type.
 */
package com.zalnelia.plant.widgets.mview;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class TagHorizontalListView_ViewBinding implements Unbinder {
  private TagHorizontalListView target;

  /**
   * Uses the target view itself as the root to search for child ids.
   */
  public TagHorizontalListView_ViewBinding(TagHorizontalListView target) {
    this(target, target);
  }

  public TagHorizontalListView_ViewBinding(TagHorizontalListView target, View source) {
    this.target = target;

    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llValue = Utils.findRequiredViewAsType(source, R.id.ll_value, "field 'llValue'", LinearLayout.class);
    target.hsContainer = Utils.findRequiredViewAsType(source, R.id.hs_container, "field 'hsContainer'", HorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    TagHorizontalListView target = this.target;
    // Unbinding a second time throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.tvTitle = null;
    target.llValue = null;
    target.hsContainer = null;
  }
}
