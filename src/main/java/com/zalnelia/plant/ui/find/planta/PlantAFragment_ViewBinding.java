/*
 * Looks up the pager, progress wheel and empty view of PlantAFragment's layout by id into its
 * fields. unbind nulls them again so the fragment drops its view references.
 */
package com.zalnelia.plant.ui.find.planta;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.MViewPager;
import com.pnikosis.materialishprogress.ProgressWheel;

public class PlantAFragment_ViewBinding implements Unbinder {
  private PlantAFragment target;

  public PlantAFragment_ViewBinding(PlantAFragment target, View source) {
    this.target = target;

    target.vpImage = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'vpImage'", MViewPager.class);
    target.vProgress = Utils.findRequiredViewAsType(source, R.id.v_progress, "field 'vProgress'", ProgressWheel.class);
    // The empty view is bound as a plain View, so no type check is made on it.
    target.vEmpty = Utils.findRequiredView(source, R.id.v_empty, "field 'vEmpty'");
  }

  @Override
  public void unbind() {
    PlantAFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpImage = null;
    target.vProgress = null;
    target.vEmpty = null;
  }
}
