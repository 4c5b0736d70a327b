/*
 * Connects PlantADetailFragment's annotated fields and click handlers to views found under a
 * source view, and undoes this in unbind. The constructor looks up each required view and casts it
 * into the target's field. It attaches debounced click listeners that call the fragment's methods
 * and resolves the theme colour and save message from resources. The click views are kept so
 * unbind can detach their listeners after nulling the target's fields.
 */
package com.zalnelia.plant.ui.find.planta.detail;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;

public class PlantADetailFragment_ViewBinding implements Unbinder {
  private PlantADetailFragment target;

  /**
   * Each view that received a listener is kept here so unbind can clear it, including iv_back,
   * which has no field in the fragment.
   */
  private View vImageClickView;
  private View rlInfoClickView;
  private View ivExportClickView;
  private View ivArticleDetailClickView;
  private View ivBackClickView;

  public PlantADetailFragment_ViewBinding(final PlantADetailFragment target, View source) {
    this.target = target;

    View view;
    // The description text goes into the exception message if the layout lacks this view.
    view = Utils.findRequiredView(source, R.id.v_image, "field 'vImage' and method 'toggleContent'");
    target.vImage = Utils.castView(view, R.id.v_image, "field 'vImage'", BqImageView.class);
    vImageClickView = view;
    // Debouncing listeners ignore further clicks on bound views until the main thread re-enables
    // them, so a rapid double tap toggles only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleContent();
      }
    });
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvTimeDes = Utils.findRequiredViewAsType(source, R.id.tv_time_des, "field 'tvTimeDes'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The info panel is bound to the same toggleContent as the image, so tapping either one flips
    // the panel.
    view = Utils.findRequiredView(source, R.id.rl_info, "field 'rlInfo' and method 'toggleContent'");
    target.rlInfo = Utils.castView(view, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    rlInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_export, "field 'ivExport' and method 'share'");
    target.ivExport = Utils.castView(view, R.id.iv_export, "field 'ivExport'", ImageView.class);
    ivExportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_article_detail, "field 'ivArticleDetail' and method 'toArticleDetail'");
    target.ivArticleDetail = Utils.castView(view, R.id.iv_article_detail, "field 'ivArticleDetail'", ImageView.class);
    ivArticleDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toArticleDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The colour and string are resolved once here from the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.themeColor = ContextCompat.getColor(context, R.color.theme);
    target.saveFormat = res.getString(R.string.find_plant_a_hint_saveimage);
  }

  @Override
  public void unbind() {
    PlantADetailFragment target = this.target;
    // A second unbind finds target null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks these bindings as released.
    this.target = null;

    target.vImage = null;
    target.tvDay = null;
    target.tvTimeDes = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.rlInfo = null;
    target.ivExport = null;
    target.ivArticleDetail = null;

    // Listeners are detached so the views no longer reference the fragment through the anonymous
    // listener classes.
    vImageClickView.setOnClickListener(null);
    vImageClickView = null;
    rlInfoClickView.setOnClickListener(null);
    rlInfoClickView = null;
    ivExportClickView.setOnClickListener(null);
    ivExportClickView = null;
    ivArticleDetailClickView.setOnClickListener(null);
    ivArticleDetailClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
