/*
 * Binds the fragment's refresh list and empty view by id, and reads the action bar plus status bar
 * height in pixels into an int field. unbind clears the two view fields once and leaves the int as
 * it is.
 */
package com.zalnelia.plant.ui.home.letters.tags;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

public class LettersTagsFragment_ViewBinding implements Unbinder {
  private LettersTagsFragment target;

  public LettersTagsFragment_ViewBinding(LettersTagsFragment target, View source) {
    this.target = target;

    target.pullRefreshRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_find_letters_tags, "field 'pullRefreshRecycler'", PullToRefreshRecyclerView.class);
    target.vEmpty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'vEmpty'", EmptyBaseView.class);

    Context context = source.getContext();
    // The dimension is read once at bind time and rounded to whole pixels. It is the divisor in
    // the toolbar fade.
    target.actionbarStatusbarHeight = context.getResources().getDimensionPixelSize(R.dimen.actionbar_statusbar_height);
  }

  @Override
  public void unbind() {
    LettersTagsFragment target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshRecycler = null;
    target.vEmpty = null;
  }
}
