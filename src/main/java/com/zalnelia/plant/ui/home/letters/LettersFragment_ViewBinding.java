/*
 * Binds the views of a LettersFragment layout into its fields, wires the add-letters button to the
 * fragment's toAddLetters handler, and loads one dimension and one string resource into fields.
 * The constructor does every lookup at once, and unbind clears the view fields and the click
 * listener; each binding can be unbound only once.
 */
package com.zalnelia.plant.ui.home.letters;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.other.classifylist.ClassifyListHeadView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class LettersFragment_ViewBinding implements Unbinder {
  private LettersFragment target;

  /**
   * Kept so unbind can detach the click listener it set, since the fragment has no field of its
   * own for this button.
   */
  private View addLettersView;

  public LettersFragment_ViewBinding(final LettersFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the source hierarchy or the view has
    // another type, and the quoted text names the field in that error.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.vLetterHead = Utils.findRequiredViewAsType(source, R.id.v_head, "field 'vLetterHead'", ClassifyListHeadView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.viewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewpagertab'", SmartTabLayout.class);
    target.flHeaderContainer = Utils.findRequiredViewAsType(source, R.id.fl_header_container, "field 'flHeaderContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_add_letters, "method 'toAddLetters'");
    addLettersView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so rapid taps reach
    // toAddLetters once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAddLetters();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Both resources are read from the source view's context, and neither field is cleared by
    // unbind.
    target.actionbarStatusbarHeight = res.getDimensionPixelSize(R.dimen.actionbar_statusbar_height);
    target.producedPeopleNum = res.getString(R.string.produced_people_num);
  }

  @Override
  public void unbind() {
    LettersFragment target = this.target;
    // A second unbind throws instead of doing nothing, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.vLetterHead = null;
    target.viewpager = null;
    target.viewpagertab = null;
    target.flHeaderContainer = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    addLettersView.setOnClickListener(null);
    addLettersView = null;
  }
}
