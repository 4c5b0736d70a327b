/*
 * Connects the fragment's @BindView fields and its @OnEditorAction method to the views of its
 * layout, Butter Knife style. The constructor looks up each required view by id and casts it to
 * the field's type. unbind undoes all of it once.
 */
package com.zalnelia.plant.ui.takephoto.comment;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

/**
 * Holds the fragment and the text field so unbind can clear them later.
 */
public class CommentsFragment_ViewBinding implements Unbinder {
  private CommentsFragment target;

  private View etContentView;

  public CommentsFragment_ViewBinding(final CommentsFragment target, View source) {
    this.target = target;

    View view;
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", PullToRefreshRecyclerView.class);
    target.llContentRoot = Utils.findRequiredViewAsType(source, R.id.ll_content_root, "field 'llContentRoot'", ViewGroup.class);
    target.llInputComment = Utils.findRequiredViewAsType(source, R.id.ll_input_comment, "field 'llInputComment'", LinearLayout.class);
    // The text field is fetched untyped first because it serves two bindings: the field and the
    // editor-action listener that hands the KeyEvent to sendClick.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'sendClick'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    etContentView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.sendClick(event);
      }
    });
    target.vEmpty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'vEmpty'", EmptyBaseView.class);
  }

  @Override
  public void unbind() {
    CommentsFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected after the fragment's view is destroyed.
    target.rvComments = null;
    target.llContentRoot = null;
    target.llInputComment = null;
    target.etContent = null;
    target.vEmpty = null;

    ((TextView) etContentView).setOnEditorActionListener(null);
    etContentView = null;
  }
}
