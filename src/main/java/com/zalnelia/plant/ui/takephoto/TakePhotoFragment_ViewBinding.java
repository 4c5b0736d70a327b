/*
 * Connects a TakePhotoFragment to its layout. vClipReveal and ibShooting are stored in fields, and
 * five views get debounced click listeners that forward to the fragment's camera actions. Three of
 * those actions receive the clicked view cast to ImageView by Utils.castParam. unbind clears the
 * two fields and all five listeners, and it may run only once because target is nulled first.
 */
package com.zalnelia.plant.ui.takephoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.ClipRevealFrame;

/**
 * Binds the reveal frame, the shutter and the camera controls; the clicks are debounced, so a
 * double tap does not shoot twice.
 */
public class TakePhotoFragment_ViewBinding implements Unbinder {
  private TakePhotoFragment target;

  private View ibShootingView;

  private View ivFlashView;

  private View ivOverturnPhotographView;

  private View ibCancleTakeView;

  private View ivPickImgView;

  @UiThread
  public TakePhotoFragment_ViewBinding(final TakePhotoFragment target, View source) {
    this.target = target;

    View view;
    target.vClipReveal = Utils.findRequiredViewAsType(source, R.id.v_clipreveal, "field 'vClipReveal'", ClipRevealFrame.class);
    // The shutter is both a field and a click target, so its view is looked up once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.ib_shooting, "field 'ibShooting' and method 'takePhotograph'");
    target.ibShooting = Utils.castView(view, R.id.ib_shooting, "field 'ibShooting'", ImageButton.class);
    ibShootingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhotograph();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_flash, "method 'setFlash'");
    ivFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam converts p0 to setFlash's first parameter type; the method names passed in
        // only feed its error message if the cast fails.
        target.setFlash(Utils.castParam(p0, "doClick", 0, "setFlash", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_overturn_photograph, "method 'oerturnPhotograph'");
    ivOverturnPhotographView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oerturnPhotograph(Utils.castParam(p0, "doClick", 0, "oerturnPhotograph", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_cancle_take, "method 'cancleTake'");
    ibCancleTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancleTake();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pick_img, "method 'pickFromGallery'");
    ivPickImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickFromGallery(Utils.castParam(p0, "doClick", 0, "pickFromGallery", 0, ImageView.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only two fields exist on the fragment; the other three views were bound for their clicks
    // alone.
    target.vClipReveal = null;
    target.ibShooting = null;

    // Removing the listeners drops the anonymous classes' hold on target.
    ibShootingView.setOnClickListener(null);
    ibShootingView = null;
    ivFlashView.setOnClickListener(null);
    ivFlashView = null;
    ivOverturnPhotographView.setOnClickListener(null);
    ivOverturnPhotographView = null;
    ibCancleTakeView.setOnClickListener(null);
    ibCancleTakeView = null;
    ivPickImgView.setOnClickListener(null);
    ivPickImgView = null;
  }
}
