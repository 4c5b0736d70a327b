/*
 * Fills a TopicViewHolder's checkbox, title, subtitle and photo from its item view, and releases
 * them on unbind. Each lookup is required and typed, so a missing or mismatched view fails the
 * binding.
 */
package com.zalnelia.plant.ui.me.collect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;

public class MeCollectAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  private MeCollectAdapter.TopicViewHolder target;

  public MeCollectAdapter$TopicViewHolder_ViewBinding(MeCollectAdapter.TopicViewHolder target,
      View source) {
    this.target = target;

    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.vPhoto = Utils.findRequiredViewAsType(source, R.id.v_photo, "field 'vPhoto'", BqImageView.class);
  }

  @Override
  public void unbind() {
    MeCollectAdapter.TopicViewHolder target = this.target;
    // Clearing target first makes any repeated unbind throw; the fields are then nulled so the
    // holder keeps no views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheck = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.vPhoto = null;
  }
}
