/*
 * Unbinder for TagView. It binds tvTitle and resolves both green colors through ContextCompat
 * using the source view's context. unbind clears only tvTitle, because the colors are plain ints.
 */
package com.zalnelia.plant.widgets.mview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class TagView_ViewBinding implements Unbinder {
  private TagView target;

  public TagView_ViewBinding(TagView target) {
    this(target, target);
  }

  public TagView_ViewBinding(TagView target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    Context context = source.getContext();
    target.greenShallow = ContextCompat.getColor(context, R.color.tag_green_color_shallow);
    target.greenDeep = ContextCompat.getColor(context, R.color.tag_green_color_deep);
  }

  @Override
  public void unbind() {
    TagView target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
