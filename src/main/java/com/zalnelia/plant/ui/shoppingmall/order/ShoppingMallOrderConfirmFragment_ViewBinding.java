/*
 * Binds the confirmation fragment's views and resource strings in one constructor pass, and unbind
 * undoes it. Each required view is found by id under source. Views that also get a handler are
 * kept in private fields so unbind can detach them. Clicks on the need icon, both address frames,
 * the ensure button and the coupon text all go to target.onClick(v). The delivery time row calls
 * selectTime, and the content field calls setContent after each edit. The fragment fields set here
 * are non-null only between the constructor and unbind.
 */
package com.zalnelia.plant.ui.shoppingmall.order;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class ShoppingMallOrderConfirmFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a null value marks the bindings as already released.
   */
  private ShoppingMallOrderConfirmFragment target;

  /**
   * Kept only so unbind can remove the listener; the fragment holds its own typed reference to the
   * same view.
   */
  private View ivNeedView;

  private View flAddressView;

  private View flAddress2View;

  private View etContentView;

  private TextWatcher contentTextWatcher;

  private View btEnsureView;

  private View tvCouponView;

  private View llDeliveryTimeView;

  /**
   * Runs after the fragment's layout is inflated, with source as its root. A missing id, or a view
   * of the wrong class, throws IllegalStateException naming the field in the description string.
   */
  public ShoppingMallOrderConfirmFragment_ViewBinding(
      final ShoppingMallOrderConfirmFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_need, "field 'ivNeed' and method 'onClick'");
    target.ivNeed = Utils.castView(view, R.id.iv_need, "field 'ivNeed'", ImageView.class);
    ivNeedView = view;
    // The debouncing listener ignores further clicks until its re-enable has run on the main
    // thread, so a double tap fires only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five click sources share this one method, so target.onClick must tell them apart by
        // the view's id.
        target.onClick(v);
      }
    });
    target.llNeed = Utils.findRequiredViewAsType(source, R.id.ll_need, "field 'llNeed'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_address, "field 'flAddress' and method 'onClick'");
    target.flAddress = Utils.castView(view, R.id.fl_address, "field 'flAddress'", FrameLayout.class);
    flAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_address2, "field 'flAddress2' and method 'onClick'");
    target.flAddress2 = Utils.castView(view, R.id.fl_address2, "field 'flAddress2'", FrameLayout.class);
    flAddress2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.svView = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'svView'", ScrollView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContentFrag' and method 'setContent'");
    target.etContentFrag = Utils.castView(view, R.id.et_content, "field 'etContentFrag'", EditText.class);
    etContentView = view;
    // Only afterTextChanged does anything; the other two methods are empty because TextWatcher
    // requires them.
    contentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Fires after every change, including programmatic setText, and passes the field's full
        // current Editable.
        target.setContent(s);
      }
    };
    ((TextView) view).addTextChangedListener(contentTextWatcher);
    target.etNameFrag = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etNameFrag'", EditText.class);
    target.etPhoneFrag = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhoneFrag'", EditText.class);
    target.tvAlterNum = Utils.findRequiredViewAsType(source, R.id.tv_alter_num, "field 'tvAlterNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_ensure, "field 'btEnsure' and method 'onClick'");
    target.btEnsure = Utils.castView(view, R.id.bt_ensure, "field 'btEnsure'", Button.class);
    btEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon' and method 'onClick'");
    target.tvCoupon = Utils.castView(view, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    tvCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDeliveryText = Utils.findRequiredViewAsType(source, R.id.tv_delivery_text, "field 'tvDeliveryText'", TextView.class);
    target.tvDeliveryPrice = Utils.findRequiredViewAsType(source, R.id.tv_delivery_price, "field 'tvDeliveryPrice'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.moreCoupon = Utils.findRequiredViewAsType(source, R.id.icon_more_coupon, "field 'moreCoupon'", ImageView.class);
    // This row is not assigned to any fragment field; it is found only to attach selectTime and is
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.ll_delivery_time, "method 'selectTime'");
    llDeliveryTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTime();
      }
    });
    // Strings are read once at bind time from the resources of the view's context, so they reflect
    // the configuration current at that moment.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.addressHint = res.getString(R.string.address_hint_select);
    target.formatName = res.getString(R.string.address_item_name);
    target.formatAddress = res.getString(R.string.address_item_details);
    target.formatPrice = res.getString(R.string.shopping_rmb_symbol);
    target.formatNum = res.getString(R.string.shopping_num_symbol);
    target.formatDiscount = res.getString(R.string.shopping_order_coupon_discount);
    target.format = res.getString(R.string.edit_content_limit);
  }

  @Override
  public void unbind() {
    // Copied to a local because this.target is cleared before the fragment's fields are nulled.
    ShoppingMallOrderConfirmFragment target = this.target;
    // A second unbind on the same binding throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the old views be collected after the fragment's view is
    // destroyed; the fragment must not touch them from then on.
    target.ivNeed = null;
    target.llNeed = null;
    target.flAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.flAddress2 = null;
    target.svView = null;
    target.llContainer = null;
    target.tvTotalPrice = null;
    target.etContentFrag = null;
    target.etNameFrag = null;
    target.etPhoneFrag = null;
    target.tvAlterNum = null;
    target.btEnsure = null;
    target.tvCoupon = null;
    target.tvDeliveryText = null;
    target.tvDeliveryPrice = null;
    target.tvDeliveryTime = null;
    target.moreCoupon = null;

    // The anonymous listeners capture target, so removing them stops the detached views from
    // keeping the fragment reachable.
    ivNeedView.setOnClickListener(null);
    ivNeedView = null;
    flAddressView.setOnClickListener(null);
    flAddressView = null;
    flAddress2View.setOnClickListener(null);
    flAddress2View = null;
    ((TextView) etContentView).removeTextChangedListener(contentTextWatcher);
    // The watcher is removed before its field is cleared, because removeTextChangedListener needs
    // the same instance that was added.
    contentTextWatcher = null;
    etContentView = null;
    btEnsureView.setOnClickListener(null);
    btEnsureView = null;
    tvCouponView.setOnClickListener(null);
    tvCouponView = null;
    llDeliveryTimeView.setOnClickListener(null);
    llDeliveryTimeView = null;
  }
}
