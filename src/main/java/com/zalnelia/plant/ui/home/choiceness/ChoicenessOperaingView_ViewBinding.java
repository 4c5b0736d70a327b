/*
 * Finds the three counter TextViews by id in a source view and assigns them to the target's
 * fields, then sets them back to null on unbind. The one-argument constructor uses the target view
 * itself as the source.
 */
package com.zalnelia.plant.ui.home.choiceness;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class ChoicenessOperaingView_ViewBinding implements Unbinder {
  private ChoicenessOperaingView target;

  public ChoicenessOperaingView_ViewBinding(ChoicenessOperaingView target) {
    this(target, target);
  }

  public ChoicenessOperaingView_ViewBinding(ChoicenessOperaingView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is absent from
    // source or the view is not a TextView.
    target.tvSee = Utils.findRequiredViewAsType(source, R.id.tv_see, "field 'tvSee'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
  }

  @Override
  public void unbind() {
    ChoicenessOperaingView target = this.target;
    // unbind can succeed only once. The first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSee = null;
    target.tvLike = null;
    target.tvComment = null;
  }
}
