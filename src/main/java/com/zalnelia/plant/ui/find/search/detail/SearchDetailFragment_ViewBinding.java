/*
 * Binds the search-detail fragment's four view fields from its root view and clears them again.
 * The constructor finds each view by id and type and stores it in the fragment, and unbind sets
 * the same fields back to null.
 */
package com.zalnelia.plant.ui.find.search.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.zalnelia.plant.widgets.mview.SearchView;

public class SearchDetailFragment_ViewBinding implements Unbinder {
  private SearchDetailFragment target;

  @UiThread
  public SearchDetailFragment_ViewBinding(SearchDetailFragment target, View source) {
    this.target = target;

    // The required-view lookup fails if the id is missing or the view has another type, and the
    // message names the field.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", PullToRefreshRecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.vEmpty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'vEmpty'", EmptyBaseView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDetailFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, which marks this binding as used.
    this.target = null;

    target.rvList = null;
    target.searchView = null;
    target.vEmpty = null;
    target.title = null;
  }
}
