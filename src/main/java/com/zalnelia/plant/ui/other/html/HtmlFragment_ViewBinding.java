/*
 * Binds the WebView field of HtmlFragment by id, fails if it is missing or has the wrong type, and
 * clears the field on the one allowed unbind.
 */
package com.zalnelia.plant.ui.other.html;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.tencent.smtt.sdk.WebView;

public class HtmlFragment_ViewBinding implements Unbinder {
  private HtmlFragment target;

  public HtmlFragment_ViewBinding(HtmlFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    HtmlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
