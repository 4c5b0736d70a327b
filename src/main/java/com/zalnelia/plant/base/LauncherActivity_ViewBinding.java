/*
 * Binds LauncherActivity's countdown and advert views by id and clears them on unbind. By default
 * it looks them up under the window's decor view, unless another root is given.
 */
package com.zalnelia.plant.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.CountDownView;

public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  public LauncherActivity_ViewBinding(LauncherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class.
    target.vCountdown = Utils.findRequiredViewAsType(source, R.id.v_countdown, "field 'vCountdown'", CountDownView.class);
    target.vAdvertising = Utils.findRequiredViewAsType(source, R.id.v_advertising, "field 'vAdvertising'", BqImageView.class);
  }

  @Override
  public void unbind() {
    LauncherActivity target = this.target;
    // A second unbind fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vCountdown = null;
    target.vAdvertising = null;
  }
}
