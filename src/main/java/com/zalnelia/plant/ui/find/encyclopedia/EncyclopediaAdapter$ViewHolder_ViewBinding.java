/*
 * Binds and releases the three views of one encyclopedia list row: the constructor looks up each
 * id in the row view and stores it, type-checked, on the holder, and unbind drops them again.
 */
package com.zalnelia.plant.ui.find.encyclopedia;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;

public class EncyclopediaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EncyclopediaAdapter.ViewHolder holder;

  public EncyclopediaAdapter$ViewHolder_ViewBinding(EncyclopediaAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.vIcon = Utils.findRequiredViewAsType(source, R.id.v_icon, "field 'vIcon'", BqImageView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    EncyclopediaAdapter.ViewHolder holder = this.holder;
    // Clearing the holder reference first makes a second unbind throw instead of silently doing
    // nothing.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.vIcon = null;
    holder.tvTitle = null;
    holder.tvContent = null;
  }
}
