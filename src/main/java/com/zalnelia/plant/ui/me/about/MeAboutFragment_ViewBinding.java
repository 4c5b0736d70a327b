/*
 * Wires the about fragment to its layout. The constructor fills the version text field and gives
 * each of four views a click listener that forwards to one fragment action, and unbind later
 * detaches all of them. Lookups use the required-view helpers, which throw if an id is absent from
 * the inflated layout.
 */
package com.zalnelia.plant.ui.me.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class MeAboutFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  private MeAboutFragment target;

  private View viewShare;

  private View viewAdvice;

  private View viewMarket;

  private View viewCustomerService;

  public MeAboutFragment_ViewBinding(final MeAboutFragment target, View source) {
    this.target = target;

    View view;
    target.versionCode = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'versionCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_share, "method 'showShare'");
    viewShare = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run showShare
    // twice; the same applies to the three listeners below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_advice, "method 'showUpdate'");
    viewAdvice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_market, "method 'marketApp'");
    viewMarket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.marketApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_customer_service, "method 'callCustomerServicePhone'");
    viewCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callCustomerServicePhone();
      }
    });
  }

  @Override
  public void unbind() {
    MeAboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind throw instead of running again; the
    // listeners are then removed so the views no longer reach the fragment.
    this.target = null;

    target.versionCode = null;

    viewShare.setOnClickListener(null);
    viewShare = null;
    viewAdvice.setOnClickListener(null);
    viewAdvice = null;
    viewMarket.setOnClickListener(null);
    viewMarket = null;
    viewCustomerService.setOnClickListener(null);
    viewCustomerService = null;
  }
}
