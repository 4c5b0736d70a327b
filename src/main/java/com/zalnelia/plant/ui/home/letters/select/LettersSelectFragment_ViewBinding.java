/*
 * Looks up the required view pager in the fragment's inflated layout and assigns it to vpImage.
 * unbind() clears it and throws if bindings were already cleared.
 */
package com.zalnelia.plant.ui.home.letters.select;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class LettersSelectFragment_ViewBinding implements Unbinder {
  private LettersSelectFragment target;

  public LettersSelectFragment_ViewBinding(LettersSelectFragment target, View source) {
    this.target = target;

    // Throws if the layout has no vp_image view, or if that view is not a ViewPager.
    target.vpImage = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'vpImage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LettersSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpImage = null;
  }
}
