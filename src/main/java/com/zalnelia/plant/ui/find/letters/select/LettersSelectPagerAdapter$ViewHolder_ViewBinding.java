/*
 * Fills the vIcon field of a LettersSelectPagerAdapter.ViewHolder from an inflated item view.
 * unbind clears that field once, and a repeat call throws IllegalStateException.
 */
package com.zalnelia.plant.ui.find.letters.select;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;

public class LettersSelectPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LettersSelectPagerAdapter.ViewHolder target;

  public LettersSelectPagerAdapter$ViewHolder_ViewBinding(LettersSelectPagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // This throws if find_letters_select_item has no v_icon view.
    target.vIcon = Utils.findRequiredViewAsType(source, R.id.v_icon, "field 'vIcon'", BqImageView.class);
  }

  @Override
  public void unbind() {
    LettersSelectPagerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vIcon = null;
  }
}
