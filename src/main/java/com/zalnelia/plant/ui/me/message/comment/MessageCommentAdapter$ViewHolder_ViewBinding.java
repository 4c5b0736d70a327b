package com.zalnelia.plant.ui.me.message.comment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.UserHeadView;

/**
 * Fills the holder's fields from the inflated row; each view must exist with the right type or
 * binding throws.
 */
public class MessageCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageCommentAdapter.ViewHolder target;

  public MessageCommentAdapter$ViewHolder_ViewBinding(MessageCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears only in the error message when the view is missing.
    target.vHeader = Utils.findRequiredViewAsType(source, R.id.v_header, "field 'vHeader'", UserHeadView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.vPic = Utils.findRequiredViewAsType(source, R.id.v_pic, "field 'vPic'", BqImageView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageCommentAdapter.ViewHolder target = this.target;
    // Unbinding twice is an error; the target is cleared first so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder stop referencing its views.
    target.vHeader = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;
    target.vPic = null;
    target.llRoot = null;
  }
}
