/*
 * Connects ArticleDetailHeader's annotated fields to its inflated layout and resources, and can
 * clear those connections again. The constructor looks up each view by id and fills the color and
 * dimension fields; unbind nulls the view fields and accepts only one call.
 */
package com.zalnelia.plant.ui.takephoto.articledetail.head;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.FollowButton;
import com.zalnelia.plant.widgets.mview.UserHeadView;
import com.tencent.smtt.sdk.WebView;
import com.wefika.flowlayout.FlowLayout;

public class ArticleDetailHeader_ViewBinding implements Unbinder {
  private ArticleDetailHeader target;

  /**
   * Uses the header both as the target and as the view to search, matching ButterKnife.bind(this,
   * this) in the header.
   */
  public ArticleDetailHeader_ViewBinding(ArticleDetailHeader target) {
    this(target, target);
  }

  public ArticleDetailHeader_ViewBinding(ArticleDetailHeader target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type, and names the
    // field in the message, so a changed layout fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vUser = Utils.findRequiredViewAsType(source, R.id.v_user, "field 'vUser'", UserHeadView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTimeDes = Utils.findRequiredViewAsType(source, R.id.tv_time_des, "field 'tvTimeDes'", TextView.class);
    target.tvBrowse = Utils.findRequiredViewAsType(source, R.id.tv_browse, "field 'tvBrowse'", TextView.class);
    target.rlUserinfo = Utils.findRequiredViewAsType(source, R.id.rl_userinfo, "field 'rlUserinfo'", RelativeLayout.class);
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
    target.flLabel = Utils.findRequiredViewAsType(source, R.id.fl_label, "field 'flLabel'", FlowLayout.class);
    target.flTopic = Utils.findRequiredViewAsType(source, R.id.fl_topic, "field 'flTopic'", FlowLayout.class);
    target.vAttention = Utils.findRequiredViewAsType(source, R.id.v_attention, "field 'vAttention'", FollowButton.class);
    target.vUserBottom = Utils.findRequiredViewAsType(source, R.id.v_user_bottom, "field 'vUserBottom'", UserHeadView.class);
    target.tvNameBottom = Utils.findRequiredViewAsType(source, R.id.tv_name_bottom, "field 'tvNameBottom'", TextView.class);
    target.tvIntroduceBottom = Utils.findRequiredViewAsType(source, R.id.tv_introduce_bottom, "field 'tvIntroduceBottom'", TextView.class);
    target.vAttentionBottom = Utils.findRequiredViewAsType(source, R.id.v_attention_bottom, "field 'vAttentionBottom'", FollowButton.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors are resolved against the source's context. Dimensions become whole pixels through
    // getDimensionPixelSize, so fontLabel is a pixel value, which is why the header sets text
    // sizes with COMPLEX_UNIT_PX.
    target.textcolorGray = ContextCompat.getColor(context, R.color.textcolor_gray);
    target.textcolorBlack = ContextCompat.getColor(context, R.color.textcolor_black);
    target.contentGapSmall = res.getDimensionPixelSize(R.dimen.content_gap_small);
    target.fontLabel = res.getDimensionPixelSize(R.dimen.font_small);
    target.paddingTop = res.getDimensionPixelSize(R.dimen.actionbar_statusbar_height);
  }

  @Override
  public void unbind() {
    ArticleDetailHeader target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled; the color and dimension ints keep their values.
    target.tvTitle = null;
    target.vUser = null;
    target.tvName = null;
    target.tvTimeDes = null;
    target.tvBrowse = null;
    target.rlUserinfo = null;
    target.wvContent = null;
    target.flLabel = null;
    target.flTopic = null;
    target.vAttention = null;
    target.vUserBottom = null;
    target.tvNameBottom = null;
    target.tvIntroduceBottom = null;
    target.vAttentionBottom = null;
  }
}
