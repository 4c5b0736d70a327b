/*
 * Wires a MeNewInvoiceFragment to its inflated layout. The constructor looks up seven views by
 * resource id and stores them in the fragment's fields. It attaches debounced click handlers that
 * forward to the fragment's onClick for the address row and the related-orders item, then reads
 * one color. unbind reverses this by clearing the fragment fields and detaching both listeners,
 * and it may run only once per binding.
 */
package com.zalnelia.plant.ui.me.invoice;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.me.main.MeSettingsItem;

public class MeNewInvoiceFragment_ViewBinding implements Unbinder {
  private MeNewInvoiceFragment target;

  /**
   * Kept apart from the fragment field so unbind can still detach the click listener after the
   * fragment's llAddress has been set to null.
   */
  private View viewLlAddress;

  private View viewVRelated;

  public MeNewInvoiceFragment_ViewBinding(final MeNewInvoiceFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is of another type;
    // the quoted string names the field in that error.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvSelectAddress = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.llInvoice = Utils.findRequiredViewAsType(source, R.id.ll_invoice, "field 'llInvoice'", LinearLayout.class);
    // A single lookup serves both the field and the click handler, so the same view instance gets
    // the listener.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    viewLlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_related, "field 'vRelated' and method 'onClick'");
    target.vRelated = Utils.castView(view, R.id.v_related, "field 'vRelated'", MeSettingsItem.class);
    viewVRelated = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // blackColor is a plain int, so unbind leaves it as is.
    target.blackColor = ContextCompat.getColor(source.getContext(), R.color.textcolor_black_shallow);
  }

  @Override
  public void unbind() {
    MeNewInvoiceFragment target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.tvTotalPrice = null;
    target.tvSelectAddress = null;
    target.etTitle = null;
    target.llInvoice = null;
    target.llAddress = null;
    target.vRelated = null;

    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
    viewVRelated.setOnClickListener(null);
    viewVRelated = null;
  }
}
