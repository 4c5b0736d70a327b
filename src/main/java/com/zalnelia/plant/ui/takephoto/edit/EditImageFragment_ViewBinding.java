/*
 * Binds EditImageFragment's image, title row, both TextViews and edit icon from the inflated
 * layout. It attaches click handlers that call setTitleChar, editImage and setImageChar, and
 * resolves textColorRed. unbind clears those fields and removes the three click listeners; a
 * second call throws because target is set to null the first time.
 */
package com.zalnelia.plant.ui.takephoto.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;

public class EditImageFragment_ViewBinding implements Unbinder {
  private EditImageFragment target;

  private View llTitlecharView;

  private View ivEditimageView;

  private View llImagecharView;

  @UiThread
  public EditImageFragment_ViewBinding(final EditImageFragment target, View source) {
    this.target = target;

    View view;
    target.vImage = Utils.findRequiredViewAsType(source, R.id.v_image, "field 'vImage'", BqImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_titlechar, "field 'llTitlechar' and method 'setTitleChar'");
    target.llTitlechar = Utils.castView(view, R.id.ll_titlechar, "field 'llTitlechar'", LinearLayout.class);
    llTitlecharView = view;
    // DebouncingOnClickListener wraps the handler, so a rapid second click is dropped instead of
    // starting the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTitleChar();
      }
    });
    target.tvTitleCharValue = Utils.findRequiredViewAsType(source, R.id.tv_titlechar_value, "field 'tvTitleCharValue'", TextView.class);
    target.tvImageCharValue = Utils.findRequiredViewAsType(source, R.id.tv_imagechar_value, "field 'tvImageCharValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_editimage, "field 'ivEditimage' and method 'editImage'");
    target.ivEditimage = Utils.castView(view, R.id.iv_editimage, "field 'ivEditimage'", ImageView.class);
    ivEditimageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editImage();
      }
    });
    // The description row is looked up only for its click handler. The fragment has no field for
    // it, so only this local reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_imagechar, "method 'setImageChar'");
    llImagecharView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setImageChar();
      }
    });
    // The color is resolved through ContextCompat against the layout's context.
    target.textColorRed = ContextCompat.getColor(source.getContext(), R.color.red);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vImage = null;
    target.llTitlechar = null;
    target.tvTitleCharValue = null;
    target.tvImageCharValue = null;
    target.ivEditimage = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the fragment.
    llTitlecharView.setOnClickListener(null);
    llTitlecharView = null;
    ivEditimageView.setOnClickListener(null);
    ivEditimageView = null;
    llImagecharView.setOnClickListener(null);
    llImagecharView = null;
  }
}
