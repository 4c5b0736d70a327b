/*
 * Binds the profile fragment's five views and routes clicks on the two gender icons and the three
 * rows to its single onClick, which dispatches on view id. The constructor fills vHeader, tvNick,
 * ivMale, ivWomen and tvIntroduce, and keeps each clickable view so unbind can reach its listener.
 * unbind clears the fragment's fields, detaches all five listeners and throws if called a second
 * time.
 */
package com.zalnelia.plant.ui.me.information;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;

public class MeInformationFragment_ViewBinding implements Unbinder {
  private MeInformationFragment target;

  /**
   * Clickable views are held here because the header, name and introduce rows have no field in the
   * fragment, so unbind could not reach them otherwise.
   */
  private View viewIvMale;

  private View viewIvWomen;

  private View viewLlHeader;

  private View viewLlName;

  private View viewLlIntroduce;

  public MeInformationFragment_ViewBinding(final MeInformationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.vHeader = Utils.findRequiredViewAsType(source, R.id.v_header, "field 'vHeader'", BqImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_male, "field 'ivMale' and method 'onClick'");
    target.ivMale = Utils.castView(view, R.id.iv_male, "field 'ivMale'", ImageView.class);
    viewIvMale = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap on a row does
    // not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_women, "field 'ivWomen' and method 'onClick'");
    target.ivWomen = Utils.castView(view, R.id.iv_women, "field 'ivWomen'", ImageView.class);
    viewIvWomen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    // The rows are bound only for clicks, so the description string names just the method.
    view = Utils.findRequiredView(source, R.id.ll_header, "method 'onClick'");
    viewLlHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'onClick'");
    viewLlName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_introduce, "method 'onClick'");
    viewLlIntroduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MeInformationFragment target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vHeader = null;
    target.tvNick = null;
    target.ivMale = null;
    target.ivWomen = null;
    target.tvIntroduce = null;

    // Listeners are removed so the views stop holding the fragment through the anonymous listeners
    // after unbind.
    viewIvMale.setOnClickListener(null);
    viewIvMale = null;
    viewIvWomen.setOnClickListener(null);
    viewIvWomen = null;
    viewLlHeader.setOnClickListener(null);
    viewLlHeader = null;
    viewLlName.setOnClickListener(null);
    viewLlName = null;
    viewLlIntroduce.setOnClickListener(null);
    viewLlIntroduce = null;
  }
}
