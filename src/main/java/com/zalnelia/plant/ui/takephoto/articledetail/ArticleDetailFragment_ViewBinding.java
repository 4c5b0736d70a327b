/*
 * Puts the fragment's three views, looked up by id, and two dimension resources, read as pixel
 * sizes, into its fields. A required lookup that finds no view, or a view of the wrong type, fails
 * at once. unbind clears only the view fields and can run just once.
 */
package com.zalnelia.plant.ui.takephoto.articledetail;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

public class ArticleDetailFragment_ViewBinding implements Unbinder {

  private ArticleDetailFragment target;

  public ArticleDetailFragment_ViewBinding(ArticleDetailFragment target, View source) {
    this.target = target;

    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", PullToRefreshRecyclerView.class);
    target.vOperating = Utils.findRequiredViewAsType(source, R.id.v_operating, "field 'vOperating'", ArticleDetailBottomView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    // Dimensions are read from the source view's context resources as whole pixel sizes.
    Resources res = source.getContext().getResources();
    target.contentGap = res.getDimensionPixelSize(R.dimen.content_gap);
    target.actionbarStatusbarHeight = res.getDimensionPixelSize(R.dimen.actionbar_statusbar_height);
  }

  @Override
  public void unbind() {
    ArticleDetailFragment target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComments = null;
    target.vOperating = null;
    target.ivEmpty = null;
  }
}
