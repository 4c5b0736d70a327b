/*
 * Connects the fields of a comment row holder to the views of an inflated row and releases them
 * again. The constructor looks up each view by id in the row and stores it in the matching holder
 * field. unbind clears the stored holder and sets every field back to null, so the holder no
 * longer keeps the row's views.
 */
package com.zalnelia.plant.ui.takephoto.comment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.UserHeadView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class CommentsAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already
   * released.
   */
  private CommentsAdapter.CommentViewHolder target;

  public CommentsAdapter$CommentViewHolder_ViewBinding(CommentsAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row or the view has another
    // type; the quoted field name goes into that message.
    target.vUserAvatar = Utils.findRequiredViewAsType(source, R.id.v_user_avatar, "field 'vUserAvatar'", UserHeadView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tvReport'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.vSwipe = Utils.findRequiredViewAsType(source, R.id.v_swipe, "field 'vSwipe'", SwipeMenuLayout.class);
    target.tvQuoteComment = Utils.findRequiredViewAsType(source, R.id.tv_quote_comment, "field 'tvQuoteComment'", TextView.class);
    target.vQuoteImage = Utils.findRequiredViewAsType(source, R.id.v_quote_image, "field 'vQuoteImage'", BqImageView.class);
    target.rlQuote = Utils.findRequiredViewAsType(source, R.id.rl_quote, "field 'rlQuote'", RelativeLayout.class);
    // The two divider lines use the plain View type, so no type check is needed and
    // findRequiredView is enough.
    target.vLineComment = Utils.findRequiredView(source, R.id.v_line_comment, "field 'vLineComment'");
    target.vLineImage = Utils.findRequiredView(source, R.id.v_line_image, "field 'vLineImage'");
  }

  @Override
  public void unbind() {
    CommentsAdapter.CommentViewHolder target = this.target;
    // A second unbind on the same binding throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder is detached before its fields are cleared, so a failure partway through still
    // leaves this binding marked as released.
    this.target = null;

    target.vUserAvatar = null;
    target.tvComment = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.llContent = null;
    target.tvReply = null;
    target.tvReport = null;
    target.tvDelete = null;
    target.vSwipe = null;
    target.tvQuoteComment = null;
    target.vQuoteImage = null;
    target.rlQuote = null;
    target.vLineComment = null;
    target.vLineImage = null;
  }
}
