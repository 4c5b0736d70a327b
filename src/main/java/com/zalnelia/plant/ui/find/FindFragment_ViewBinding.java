/*
 * Looks up FindFragment's four bound view fields by id in the given root view, and clears them on
 * unbind. Each lookup fails with an exception naming the field if the id is missing or has another
 * type. unbind works once; the target is cleared first, so a second call throws.
 */
package com.zalnelia.plant.ui.find;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.find.search.SearchContentView;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.zalnelia.plant.widgets.mview.SearchView;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    // The field name in quotes appears only in the exception message when the view with this id is
    // missing or of the wrong class.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pull_refresh_recycler, "field 'pullRefresh'", PullToRefreshRecyclerView.class);
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.v_search_content, "field 'searchContent'", SearchContentView.class);
    target.vEmpty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'vEmpty'", EmptyBaseView.class);
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    // A second unbind finds the target already null and fails instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.pullRefresh = null;
    target.searchContent = null;
    target.vEmpty = null;
  }
}
