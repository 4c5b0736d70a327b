/*
 * Wires a ShoppingMallCommodityDetailsFragment to its inflated layout. Each view is looked up by
 * id and stored in a fragment field. Five views get click listeners that all forward to the
 * fragment's single onClick. Four colour resources are resolved into int fields. The constructor
 * needs the layout to exist already, because a missing required id makes the lookup throw. unbind
 * undoes the fields and listeners exactly once: it clears target first, so a second call throws.
 */
package com.zalnelia.plant.ui.shoppingmall.commodity;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.tencent.smtt.sdk.WebView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.CountDownTimerView;

/**
 * Binds the commodity page's views, colours and the five clicks that go to onClick.
 */
public class ShoppingMallCommodityDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private ShoppingMallCommodityDetailsFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners, including share and
   * tel, which have no field on the fragment.
   */
  private View viewBtBuy;

  private View viewTvAdd;

  private View viewTvCollect;

  private View viewIvShare;

  private View viewTvTel;

  public ShoppingMallCommodityDetailsFragment_ViewBinding(final ShoppingMallCommodityDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    target.vBanner = Utils.findRequiredViewAsType(source, R.id.v_banner, "field 'vBanner'", ConvenientBanner.class);
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    // findRequiredView and castView are used instead of findRequiredViewAsType because the raw
    // view is also needed for the listener. The description string only shows up in the exception
    // message when the id is absent.
    view = Utils.findRequiredView(source, R.id.bt_buy, "field 'btBuy' and method 'onClick'");
    target.btBuy = Utils.castView(view, R.id.bt_buy, "field 'btBuy'", Button.class);
    viewBtBuy = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after one already handled,
    // so rapid taps on buy do not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDeliveryMethod = Utils.findRequiredViewAsType(source, R.id.tv_delivery_method, "field 'tvDeliveryMethod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    viewTvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    target.countDownTimerView = Utils.findRequiredViewAsType(source, R.id.count_view, "field 'countDownTimerView'", CountDownTimerView.class);
    target.tvStartEnd = Utils.findRequiredViewAsType(source, R.id.start_or_end, "field 'tvStartEnd'", TextView.class);
    target.tvActionName = Utils.findRequiredViewAsType(source, R.id.tv_action_name, "field 'tvActionName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'tvStatus'", TextView.class);
    target.layoutCount = Utils.findRequiredViewAsType(source, R.id.layout_count, "field 'layoutCount'", LinearLayout.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    // Share and tel are bound only for their clicks; the fragment keeps no field for either.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tel, "method 'onClick'");
    viewTvTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The colours are resolved once from the layout's context; the fragment then reads these int
    // fields instead of looking the resources up again.
    Context context = source.getContext();
    target.orangeColor = ContextCompat.getColor(context, R.color.orange);
    target.themeColor = ContextCompat.getColor(context, R.color.theme);
    target.grayColor = ContextCompat.getColor(context, R.color.gray_cc);
    target.whiteColor = ContextCompat.getColor(context, R.color.white);
  }

  @Override
  public void unbind() {
    ShoppingMallCommodityDetailsFragment target = this.target;
    // Guards against a second unbind; target is cleared before anything else, so any later call
    // also fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without keeping the view tree
    // reachable.
    target.vBanner = null;
    target.wvContent = null;
    target.tvDeliveryTime = null;
    target.tvNone = null;
    target.btBuy = null;
    target.tvDeliveryMethod = null;
    target.tvAdd = null;
    target.tvCollect = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvLimit = null;
    target.countDownTimerView = null;
    target.tvStartEnd = null;
    target.tvActionName = null;
    target.tvStatus = null;
    target.layoutCount = null;
    target.tvIndex = null;

    // Each anonymous listener captures target, so the listeners are removed to stop a view that
    // outlives the binding from keeping the fragment reachable.
    viewBtBuy.setOnClickListener(null);
    viewBtBuy = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewTvCollect.setOnClickListener(null);
    viewTvCollect = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewTvTel.setOnClickListener(null);
    viewTvTel = null;
  }
}
