/*
 * ButterKnife binder for ArticleInfoView. It finds each required child view, stores it in the
 * target's fields, attaches click listeners that call the matching target methods, and resolves
 * the two dimension fields to pixel sizes. unbind reverses this: it clears the fields and removes
 * the listeners so the views no longer refer to the target.
 */
package com.zalnelia.plant.ui.other.photopreview.info;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.UserHeadView;

public class ArticleInfoView_ViewBinding implements Unbinder {
  private ArticleInfoView target;

  /**
   * Each viewNNN field keeps a clicked view only so unbind can remove its listener; the numbers
   * are kept as they are.
   */
  private View view2131820837;
  private View view2131820836;
  private View view2131820835;
  private View view2131821084;
  private View view2131820937;
  private View view2131821160;
  private View view2131820957;

  public ArticleInfoView_ViewBinding(ArticleInfoView target) {
    // Uses the target itself as the root for every view lookup.
    this(target, target);
  }

  public ArticleInfoView_ViewBinding(final ArticleInfoView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'collect'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view2131820837 = view;
    // DebouncingOnClickListener drops quick repeat clicks, so one fast double tap calls collect
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'like'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", TextView.class);
    view2131820836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.like();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'comment'");
    target.ivComment = Utils.castView(view, R.id.iv_comment, "field 'ivComment'", TextView.class);
    view2131820835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // comment receives the clicked view, unlike collect and like, which take no argument.
        target.comment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'report'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view2131821084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131820937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.vHead = Utils.findRequiredViewAsType(source, R.id.v_head, "field 'vHead'", UserHeadView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'toDetail'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    view2131821160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDetail();
      }
    });
    // iv_share has no field in the target; only its click is bound, to share.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
    view2131820957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    // Dimensions are resolved to whole pixel sizes from the source view's resources.
    Resources res = source.getContext().getResources();
    target.contentXdp = res.getDimensionPixelSize(R.dimen.content_gap_big);
    target.contentYdp = res.getDimensionPixelSize(R.dimen.content_gap_small);
  }

  @Override
  public void unbind() {
    ArticleInfoView target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCollect = null;
    target.ivLike = null;
    target.ivComment = null;
    target.ivMore = null;
    target.ivBack = null;
    target.vHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvDetail = null;

    // Removing each listener stops the click views from keeping a reference to the unbound target.
    view2131820837.setOnClickListener(null);
    view2131820837 = null;
    view2131820836.setOnClickListener(null);
    view2131820836 = null;
    view2131820835.setOnClickListener(null);
    view2131820835 = null;
    view2131821084.setOnClickListener(null);
    view2131821084 = null;
    view2131820937.setOnClickListener(null);
    view2131820937 = null;
    view2131821160.setOnClickListener(null);
    view2131821160 = null;
    view2131820957.setOnClickListener(null);
    view2131820957 = null;
  }
}
