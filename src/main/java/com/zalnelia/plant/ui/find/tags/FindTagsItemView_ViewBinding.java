/*
 * Binds the item view's title, count and grid views from its own hierarchy and loads the count
 * format string from resources. unbind clears the three views but leaves the string field.
 */
package com.zalnelia.plant.ui.find.tags;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.InlineGridView;

public class FindTagsItemView_ViewBinding implements Unbinder {
  private FindTagsItemView target;

  /**
   * With only the target, the view searches its own children.
   */
  public FindTagsItemView_ViewBinding(FindTagsItemView target) {
    this(target, target);
  }

  public FindTagsItemView_ViewBinding(FindTagsItemView target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.gvContent = Utils.findRequiredViewAsType(source, R.id.gv_content, "field 'gvContent'", InlineGridView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The string is read from the source view's context resources, so it follows that context's
    // configuration.
    target.format = res.getString(R.string.find_tag_content_num);
  }

  @Override
  public void unbind() {
    FindTagsItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNum = null;
    target.gvContent = null;
  }
}
