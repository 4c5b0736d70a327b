/*
 * Links UserOperatingView's annotated fields and click handlers to the views inside a source view,
 * and reads two dimension resources as pixel sizes. The constructor looks up each id, stores the
 * view on the target, and attaches a DebouncingOnClickListener that forwards to the matching
 * method. unbind undoes this once.
 */
package com.zalnelia.plant.widgets.mview.useroperating;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class UserOperatingView_ViewBinding implements Unbinder {
  private UserOperatingView target;

  private View collectView;
  private View commentView;
  private View likeView;
  private View moreView;
  private View shareView;

  /**
   * Uses the target as its own search root, matching initView, which binds this view to itself.
   */
  public UserOperatingView_ViewBinding(UserOperatingView target) {
    this(target, target);
  }

  public UserOperatingView_ViewBinding(final UserOperatingView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and its error names the field and method
    // from the description string.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'collect'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    collectView = view;
    // DebouncingOnClickListener drops a repeat click that comes in before the first one has reset,
    // then forwards to target.collect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'comment'");
    target.ivComment = Utils.castView(view, R.id.iv_comment, "field 'ivComment'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'like'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", TextView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.like();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'report'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report(p0);
      }
    });
    // iv_share has no field, only a click handler, so the view is found but never cast.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize turns each dimen into whole pixels.
    target.contentXdp = res.getDimensionPixelSize(R.dimen.content_gap_big);
    target.contentYdp = res.getDimensionPixelSize(R.dimen.content_gap_small);
  }

  @Override
  public void unbind() {
    UserOperatingView target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCollect = null;
    target.ivComment = null;
    target.ivLike = null;
    target.ivMore = null;

    // Removing the listeners stops these views from calling into the target after unbinding.
    collectView.setOnClickListener(null);
    collectView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
