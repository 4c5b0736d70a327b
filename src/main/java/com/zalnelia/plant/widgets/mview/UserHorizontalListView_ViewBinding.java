/*
 * Unbinder for UserHorizontalListView. It binds the title and the row container, and it resolves
 * the two dimensions to pixel sizes from the source view's resources. unbind nulls only the two
 * view fields, because the sizes are ints. A second unbind throws.
 */
package com.zalnelia.plant.widgets.mview;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class UserHorizontalListView_ViewBinding implements Unbinder {
  private UserHorizontalListView target;

  public UserHorizontalListView_ViewBinding(UserHorizontalListView target) {
    this(target, target);
  }

  public UserHorizontalListView_ViewBinding(UserHorizontalListView target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llValue = Utils.findRequiredViewAsType(source, R.id.ll_value, "field 'llValue'", LinearLayout.class);
    Resources res = source.getContext().getResources();
    target.margin = res.getDimensionPixelSize(R.dimen.content_gap_small);
    target.userHeadViewSize = res.getDimensionPixelSize(R.dimen.letters_userhead_size);
  }

  @Override
  public void unbind() {
    UserHorizontalListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llValue = null;
  }
}
