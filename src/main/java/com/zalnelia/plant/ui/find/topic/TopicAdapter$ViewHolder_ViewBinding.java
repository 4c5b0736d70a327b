/*
 * Binds and releases the image view of a TopicAdapter.ViewHolder: the constructor looks up
 * R.id.v_icon in the item view and stores it in the holder's vIcon field, and unbind clears that
 * field.
 */
package com.zalnelia.plant.ui.find.topic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;

public class TopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicAdapter.ViewHolder target;

  public TopicAdapter$ViewHolder_ViewBinding(TopicAdapter.ViewHolder target, View source) {
    this.target = target;

    target.vIcon = Utils.findRequiredViewAsType(source, R.id.v_icon, "field 'vIcon'", BqImageView.class);
  }

  @Override
  public void unbind() {
    TopicAdapter.ViewHolder target = this.target;
    // A second unbind call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vIcon = null;
  }
}
