/*
 * Fills an AlbumViewHolder's four fields from its item view and clears them again. The constructor
 * looks up each id in the source view and casts it to the field's type, failing when a view is
 * absent.
 */
package com.zalnelia.plant.ui.me.collect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.UserHeadView;

public class MeCollectAdapter$AlbumViewHolder_ViewBinding implements Unbinder {
  private MeCollectAdapter.AlbumViewHolder target;

  public MeCollectAdapter$AlbumViewHolder_ViewBinding(MeCollectAdapter.AlbumViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.vHead = Utils.findRequiredViewAsType(source, R.id.v_head, "field 'vHead'", UserHeadView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.vPhoto = Utils.findRequiredViewAsType(source, R.id.v_photo, "field 'vPhoto'", BqImageView.class);
  }

  @Override
  public void unbind() {
    MeCollectAdapter.AlbumViewHolder target = this.target;
    // The target reference is cleared before the fields, so a second unbind throws instead of
    // running again; nulling the fields lets the holder drop its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.vHead = null;
    target.ivCheck = null;
    target.vPhoto = null;
  }
}
