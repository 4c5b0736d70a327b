/*
 * Finds LabelFragment's views in its root view and assigns them to the fragment's fields, resolves
 * its colour and dimension resources once, and routes taps on v_empty to refreshData. unbind nulls
 * those view fields and detaches the click listener. Binding a second time requires a new binding
 * object because unbind throws once the target has been cleared.
 */
package com.zalnelia.plant.ui.takephoto.label;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.wefika.flowlayout.FlowLayout;

public class LabelFragment_ViewBinding implements Unbinder {
  private LabelFragment target;

  /**
   * Retained so that unbind can remove the click listener it set.
   */
  private View emptyView;

  public LabelFragment_ViewBinding(final LabelFragment target, View source) {
    this.target = target;

    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
    target.addLabelHint = Utils.findRequiredViewAsType(source, R.id.add_label_hint, "field 'addLabelHint'", TextView.class);
    target.rvLabels = Utils.findRequiredViewAsType(source, R.id.rv_labels, "field 'rvLabels'", RecyclerView.class);
    View view;
    // Throws if v_empty is missing; the description string is used in that error message.
    view = Utils.findRequiredView(source, R.id.v_empty, "field 'vEmpty' and method 'refreshData'");
    target.vEmpty = view;
    emptyView = view;
    // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so one burst
    // of taps starts one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshData();
      }
    });
    target.vProgress = Utils.findRequiredViewAsType(source, R.id.v_progress, "field 'vProgress'", ProgressWheel.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Colour and dimensions are read from the root view's context at bind time. The dimensions are
    // converted to whole pixels for the fragment's px-based text size and padding.
    target.themeColor = ContextCompat.getColor(context, R.color.theme);
    target.contentGap = res.getDimensionPixelSize(R.dimen.content_gap);
    target.fontBig = res.getDimensionPixelSize(R.dimen.font_big);
  }

  @Override
  public void unbind() {
    LabelFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
    target.addLabelHint = null;
    target.rvLabels = null;
    target.vEmpty = null;
    target.vProgress = null;

    // Detaching the listener stops the empty view from keeping the fragment reachable after
    // unbind.
    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
