/*
 * Binds the seven view fields of the adapter's row holder to views found by id in the row layout,
 * and clears them again on unbind. The constructor looks up each required view and casts it to the
 * field's type. Unbind nulls every field and may run only once for each binding.
 */
package com.zalnelia.plant.ui.home.attention;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.AttentionItemView;
import com.zalnelia.plant.widgets.mview.UserHeadView;
import com.zalnelia.plant.widgets.mview.useroperating.UserOperatingView;
import com.wefika.flowlayout.FlowLayout;

public class HomeAttentionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. Unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private HomeAttentionAdapter.ViewHolder target;

  public HomeAttentionAdapter$ViewHolder_ViewBinding(HomeAttentionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is missing from source or the
    // view is not of the given class.
    target.llTags = Utils.findRequiredViewAsType(source, R.id.v_tags, "field 'llTags'", FlowLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.vHead = Utils.findRequiredViewAsType(source, R.id.v_head, "field 'vHead'", UserHeadView.class);
    target.vAttention = Utils.findRequiredViewAsType(source, R.id.v_attention, "field 'vAttention'", AttentionItemView.class);
    target.vOperating = Utils.findRequiredViewAsType(source, R.id.v_operating, "field 'vOperating'", UserOperatingView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeAttentionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTags = null;
    target.tvName = null;
    target.tvTime = null;
    target.vHead = null;
    target.vAttention = null;
    target.vOperating = null;
    target.ivCheck = null;
  }
}
