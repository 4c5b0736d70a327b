/*
 * Connects MeHomeFragment's annotated fields and its click handler to an inflated layout, and
 * disconnects them again. The constructor looks up each required view by id and casts it to the
 * field's type. It also attaches debounced click listeners to the two count text views and fills
 * the three dimension fields in pixels from resources. unbind nulls every bound field and removes
 * those listeners, and it can succeed only once per binding.
 */
package com.zalnelia.plant.ui.me.home;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.FollowButton;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MeHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MeHomeFragment target;

  /**
   * These two views are kept only so unbind can remove their click listeners.
   */
  private View attentionView;
  private View followView;

  public MeHomeFragment_ViewBinding(final MeHomeFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws when the id is missing or the view has the
    // wrong type. The quoted field name is used in that error message.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.viewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewpagertab'", SmartTabLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.vAttention = Utils.findRequiredViewAsType(source, R.id.v_attention, "field 'vAttention'", FollowButton.class);
    target.vHeader = Utils.findRequiredViewAsType(source, R.id.v_header, "field 'vHeader'", BqImageView.class);
    target.vBg = Utils.findRequiredViewAsType(source, R.id.v_bg, "field 'vBg'", BqImageView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.btEdit = Utils.findRequiredViewAsType(source, R.id.bt_edit, "field 'btEdit'", Button.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.headView = Utils.findRequiredView(source, R.id.ll_head, "field 'headView'");
    target.ivExpert = Utils.findRequiredViewAsType(source, R.id.iv_expert, "field 'ivExpert'", ImageView.class);
    // One lookup serves both the field and the click binding, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    attentionView = view;
    // Rapid repeated clicks are debounced before being forwarded to onViewClicked, which then
    // switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts to whole pixels, and the first two fields read the same
    // resource, so they always hold equal values.
    target.actionbarHeigh = res.getDimensionPixelSize(R.dimen.actionbar_statusbar_height);
    target.actionbarStatusbarHeight = res.getDimensionPixelSize(R.dimen.actionbar_statusbar_height);
    target.actionbar_height = res.getDimensionPixelSize(R.dimen.actionbar_height);
  }

  @Override
  public void unbind() {
    MeHomeFragment target = this.target;
    // A second unbind on the same instance fails here instead of running into the nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.viewpagertab = null;
    target.tvName = null;
    target.tvIntroduce = null;
    target.vAttention = null;
    target.vHeader = null;
    target.vBg = null;
    target.ivGender = null;
    target.btEdit = null;
    target.appBarLayout = null;
    target.headView = null;
    target.ivExpert = null;
    target.tvAttention = null;
    target.tvFollow = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the fragment.
    attentionView.setOnClickListener(null);
    attentionView = null;
    followView.setOnClickListener(null);
    followView = null;
  }
}
