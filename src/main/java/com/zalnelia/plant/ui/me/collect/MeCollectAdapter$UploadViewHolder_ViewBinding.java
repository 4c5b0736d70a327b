/*
 * Fills an UploadViewHolder's head, name, attention widget, checkbox and label from its item view,
 * and releases them on unbind. Every one of the five lookups is required and cast to the field's
 * type, so the layout must contain all five ids.
 */
package com.zalnelia.plant.ui.me.collect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.AttentionItemView;
import com.zalnelia.plant.widgets.mview.UserHeadView;

public class MeCollectAdapter$UploadViewHolder_ViewBinding implements Unbinder {
  private MeCollectAdapter.UploadViewHolder target;

  public MeCollectAdapter$UploadViewHolder_ViewBinding(MeCollectAdapter.UploadViewHolder target,
      View source) {
    this.target = target;

    target.vHead = Utils.findRequiredViewAsType(source, R.id.v_head, "field 'vHead'", UserHeadView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.vAttention = Utils.findRequiredViewAsType(source, R.id.v_attention, "field 'vAttention'", AttentionItemView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.ivLabel = Utils.findRequiredViewAsType(source, R.id.iv_label, "field 'ivLabel'", ImageView.class);
  }

  @Override
  public void unbind() {
    MeCollectAdapter.UploadViewHolder target = this.target;
    // Unbind works once: target is nulled before the fields, and a second call finds it null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vHead = null;
    target.tvName = null;
    target.vAttention = null;
    target.ivCheck = null;
    target.ivLabel = null;
  }
}
