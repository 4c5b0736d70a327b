/*
 * ButterKnife.bind uses this binding class to fill FindHeaderBottomView's annotated fields. The
 * views are looked up by id in the source view, and the two dimensions are read as pixel sizes
 * from its resources.
 */
package com.zalnelia.plant.ui.find.head;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class FindHeaderBottomView_ViewBinding implements Unbinder {
  private FindHeaderBottomView target;

  /**
   * Uses the view itself as the source for every lookup.
   */
  public FindHeaderBottomView_ViewBinding(FindHeaderBottomView target) {
    this(target, target);
  }

  public FindHeaderBottomView_ViewBinding(FindHeaderBottomView target, View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.v1 = Utils.findRequiredViewAsType(source, R.id.v_1, "field 'v1'", TextView.class);
    target.v2 = Utils.findRequiredView(source, R.id.v_2, "field 'v2'");
    target.v3 = Utils.findRequiredViewAsType(source, R.id.v_3, "field 'v3'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize yields whole pixels, the form that layout params need.
    target.width = res.getDimensionPixelSize(R.dimen.find_topic_item_height);
    target.height = res.getDimensionPixelSize(R.dimen.find_topic_item_height_padding);
  }

  @Override
  public void unbind() {
    FindHeaderBottomView target = this.target;
    // unbind may run only once, and a second call throws. Only the view fields are cleared, so the
    // dimension ints keep their values.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
  }
}
