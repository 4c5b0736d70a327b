/*
 * Fills the seven view fields of a HomeChoicenessAdapter row holder from the row's root view and
 * sets them back to null on unbind. Only the two-argument constructor exists, so the caller must
 * pass both the holder and the inflated row view.
 */
package com.zalnelia.plant.ui.home.choiceness;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.AttentionItemView;
import com.zalnelia.plant.widgets.mview.UserHeadView;

public class HomeChoicenessAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeChoicenessAdapter.ViewHolder target;

  public HomeChoicenessAdapter$ViewHolder_ViewBinding(HomeChoicenessAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to be present under source and the view to be of the given
    // class; otherwise it throws with the field name in the message.
    target.flPic = Utils.findRequiredViewAsType(source, R.id.fl_pic, "field 'flPic'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vHeader = Utils.findRequiredViewAsType(source, R.id.v_header, "field 'vHeader'", UserHeadView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tvTags'", TextView.class);
    target.vAttention = Utils.findRequiredViewAsType(source, R.id.v_attention, "field 'vAttention'", AttentionItemView.class);
    // vOperating is a ChoicenessOperaingView, which inflates and binds its own counter children in
    // its constructor.
    target.vOperating = Utils.findRequiredViewAsType(source, R.id.v_operating, "field 'vOperating'", ChoicenessOperaingView.class);
  }

  @Override
  public void unbind() {
    HomeChoicenessAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flPic = null;
    target.tvTitle = null;
    target.vHeader = null;
    target.tvName = null;
    target.tvTags = null;
    target.vAttention = null;
    target.vOperating = null;
  }
}
