/*
 * Looks up a topic row's picture, title, tvLookNum and tvContentNum views by id, casts each to its
 * type and stores it in the TopicAdapter ViewHolder. unbind clears those fields and the holder
 * reference, and throws if it is called twice.
 */
package com.zalnelia.plant.ui.find.more;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;

public class TopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicAdapter.ViewHolder target;

  public TopicAdapter$ViewHolder_ViewBinding(TopicAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the row layout lacks the id or the
    // view found has a different type.
    target.vPic = Utils.findRequiredViewAsType(source, R.id.v_pic, "field 'vPic'", BqImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'tvLookNum'", TextView.class);
    target.tvContentNum = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tvContentNum'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPic = null;
    target.tvTitle = null;
    target.tvLookNum = null;
    target.tvContentNum = null;
  }
}
