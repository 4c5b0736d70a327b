/*
 * Binds the page view holder's icon to its layout. unbind() nulls the field once and throws on a
 * second call. It is invoked through ButterKnife.bind in the holder's constructor.
 */
package com.zalnelia.plant.ui.home.letters.select;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;

public class LettersSelectPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LettersSelectPagerAdapter.ViewHolder holder;

  public LettersSelectPagerAdapter$ViewHolder_ViewBinding(LettersSelectPagerAdapter.ViewHolder target,
      View source) {
    this.holder = target;

    // Throws if the item layout lacks v_icon or the view is not a BqImageView.
    target.vIcon = Utils.findRequiredViewAsType(source, R.id.v_icon, "field 'vIcon'", BqImageView.class);
  }

  @Override
  public void unbind() {
    LettersSelectPagerAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.vIcon = null;
  }
}
