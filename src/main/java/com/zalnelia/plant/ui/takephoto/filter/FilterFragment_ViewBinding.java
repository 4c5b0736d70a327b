/*
 * Butter Knife binding for FilterFragment: the constructor finds the preview and filter strip in
 * the inflated view and assigns them to the fragment's fields, and unbind() nulls them again.
 * findRequiredViewAsType throws if an id is missing or has another type.
 */
package com.zalnelia.plant.ui.takephoto.filter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

import it.sephiroth.android.library.widget.HListView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class FilterFragment_ViewBinding implements Unbinder {
  private FilterFragment target;

  public FilterFragment_ViewBinding(FilterFragment target, View source) {
    this.target = target;

    target.mGPUImageView = Utils.findRequiredViewAsType(source, R.id.gpuimage, "field 'mGPUImageView'", GPUImageView.class);
    target.hlist_view = Utils.findRequiredViewAsType(source, R.id.hlist_view, "field 'hlist_view'", HListView.class);
  }

  @Override
  public void unbind() {
    FilterFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGPUImageView = null;
    target.hlist_view = null;
  }
}
