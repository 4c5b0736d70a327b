/*
 * Fills a coupon row holder's six views from its item layout. The check icon is looked up as
 * optional and the text views as required. unbind nulls every field and throws if called twice.
 */
package com.zalnelia.plant.ui.me.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class MeCouponItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeCouponItemAdapter.ViewHolder target;

  public MeCouponItemAdapter$ViewHolder_ViewBinding(MeCouponItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // This lookup is optional, so a row layout without iv_check leaves ivCheck null. The adapter
    // touches ivCheck only in fromOrder mode, and the shown code sets that mode only together with
    // the enabled layout.
    target.ivCheck = Utils.findOptionalViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  public void unbind() {
    MeCouponItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheck = null;
    target.tvValue = null;
    target.tvTitle = null;
    target.tvCondition = null;
    target.tvDescription = null;
    target.tvState = null;
  }
}
