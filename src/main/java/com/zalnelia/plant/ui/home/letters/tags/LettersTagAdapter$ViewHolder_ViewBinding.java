/*
 * Binds and releases the six view fields of one letter row holder. The constructor looks up each
 * view by id in the row's root view and casts it to the field's type. unbind nulls the same fields
 * and may run only once per binding.
 */
package com.zalnelia.plant.ui.home.letters.tags;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.UserHeadView;
import com.zalnelia.plant.widgets.mview.useroperating.UserOperatingView;
import com.wefika.flowlayout.FlowLayout;

public class LettersTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LettersTagAdapter.ViewHolder target;

  public LettersTagAdapter$ViewHolder_ViewBinding(LettersTagAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws at once, with the quoted field name in the
    // message.
    target.vUser = Utils.findRequiredViewAsType(source, R.id.v_user, "field 'vUser'", UserHeadView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.vValue = Utils.findRequiredViewAsType(source, R.id.v_value, "field 'vValue'", BqImageView.class);
    target.vOperating = Utils.findRequiredViewAsType(source, R.id.v_operating, "field 'vOperating'", UserOperatingView.class);
    // The FlowLayout field llTags is found under the id v_tags.
    target.llTags = Utils.findRequiredViewAsType(source, R.id.v_tags, "field 'llTags'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    LettersTagAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vUser = null;
    target.tvName = null;
    target.tvTime = null;
    target.vValue = null;
    target.vOperating = null;
    target.llTags = null;
  }
}
