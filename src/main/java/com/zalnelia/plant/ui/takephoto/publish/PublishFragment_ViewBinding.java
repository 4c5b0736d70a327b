/*
 * Attaches PublishFragment's annotated fields and handlers to its layout. It looks up each
 * required view by id, casts it and stores it on the fragment, then installs an item-click
 * listener on the grid, a debounced click listener on the label row and a text watcher on the
 * content field. Resource values are read once, at bind time. unbind reverses this, using the view
 * references kept here to detach every listener it installed and null the fields.
 */
package com.zalnelia.plant.ui.takephoto.publish;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.wefika.flowlayout.FlowLayout;

public class PublishFragment_ViewBinding implements Unbinder {
  private PublishFragment target;

  private View gvContentView;

  private View rlLabelMoreView;

  private View tvContentView;

  private TextWatcher tvContentTextWatcher;

  public PublishFragment_ViewBinding(final PublishFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error about a missing view says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.gv_content, "field 'gvContent' and method 'onItemGridSelected'");
    target.gvContent = Utils.castView(view, R.id.gv_content, "field 'gvContent'", GridView.class);
    gvContentView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      @Instrumented
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        VdsAgent.onItemClick(this, p0, p1, p2, p3);
        // Only the clicked view and its position are passed on; the view's tag decides between
        // picking and editing.
        target.onItemGridSelected(p1, p2);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_label_more, "field 'rlLabelMore' and method 'selectLabel'");
    target.rlLabelMore = Utils.castView(view, R.id.rl_label_more, "field 'rlLabelMore'", RelativeLayout.class);
    rlLabelMoreView = view;
    // The debouncing listener drops rapid repeat clicks, so the tag screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLabel();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_content, "method 'setContent'");
    tvContentView = view;
    tvContentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.setContent(p0);
      }
    };
    ((TextView) view).addTextChangedListener(tvContentTextWatcher);
    // The dimension is read as whole pixels and used for the tag row's margins.
    Resources res = source.getContext().getResources();
    target.contentGap = res.getDimensionPixelSize(R.dimen.content_gap_small);
    target.imageFailure = res.getString(R.string.publish_upload_image_failure);
    target.imageNum = res.getString(R.string.publish_upload_image_num);
  }

  @Override
  public void unbind() {
    PublishFragment target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvContent = null;
    target.tvCount = null;
    target.flowLayout = null;
    target.rlLabelMore = null;

    ((AdapterView<?>) gvContentView).setOnItemClickListener(null);
    gvContentView = null;
    rlLabelMoreView.setOnClickListener(null);
    rlLabelMoreView = null;
    ((TextView) tvContentView).removeTextChangedListener(tvContentTextWatcher);
    tvContentTextWatcher = null;
    tvContentView = null;
  }
}
