/*
 * Binds AlbumFragment's view pager and tab strip, and routes clicks on the select-tag view to the
 * fragment's no-argument onClick. unbind clears the fields, removes the click listener and drops
 * the fragment; a second call throws IllegalStateException.
 */
package com.zalnelia.plant.ui.find.album;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class AlbumFragment_ViewBinding implements Unbinder {
  private AlbumFragment target;

  /**
   * Kept so unbind can remove the listener it installs.
   */
  private View selectTagView;

  public AlbumFragment_ViewBinding(final AlbumFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.viewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewpagertab'", SmartTabLayout.class);
    view = Utils.findRequiredView(source, R.id.select_tag, "method 'onClick'");
    selectTagView = view;
    // The debouncing listener filters rapid repeated clicks before it calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.viewpagertab = null;

    selectTagView.setOnClickListener(null);
    selectTagView = null;
  }
}
