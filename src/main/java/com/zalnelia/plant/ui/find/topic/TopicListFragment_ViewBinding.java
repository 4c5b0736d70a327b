/*
 * Connects TopicListFragment to its view tree and reverses that on unbind. The constructor looks
 * up each required view by id and stores it in a fragment field. It attaches click or
 * editor-action listeners that call the fragment's handler methods, and it reads one dimension
 * from resources. The views that carry listeners are also kept in this object's own fields, so
 * unbind can detach their listeners after the fragment's fields are nulled.
 */
package com.zalnelia.plant.ui.find.topic;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

public class TopicListFragment_ViewBinding implements Unbinder {
  private TopicListFragment target;

  /**
   * These fields hold the views that get listeners. Two of them (iv_share and the toolbar button)
   * have no fragment field, so unbind can only reach them through here.
   */
  private View viewIvCollect;

  private View viewEtContent;

  private View viewIvShare;

  private View viewAddTopic;

  private View viewToolbarLeftBtn;

  public TopicListFragment_ViewBinding(final TopicListFragment target, View source) {
    this.target = target;

    View view;
    target.prRecycler = Utils.findRequiredViewAsType(source, R.id.pr_topic_recycler, "field 'prRecycler'", PullToRefreshRecyclerView.class);
    // One lookup serves both the field and the listener, so the description names both uses for
    // the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'sendClick'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    viewEtContent = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The fragment's sendClick decides whether the editor action counts as handled. For an
        // action from the soft keyboard, Android may pass a null event.
        return target.sendClick(event);
      }
    });
    target.toolbarIntermediate = Utils.findRequiredViewAsType(source, R.id.toolbar_intermediate_tv, "field 'toolbarIntermediate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onCollect'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    viewIvCollect = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the first one
    // finishes, so quick double taps run onCollect once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCollect();
      }
    });
    target.inputComment = Utils.findRequiredView(source, R.id.ll_input_comment, "field 'inputComment'");
    view = Utils.findRequiredView(source, R.id.add_topic, "field 'addTopic' and method 'pickSelect'");
    target.addTopic = view;
    viewAddTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickSelect(v);
      }
    });
    target.vEmpty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'vEmpty'", ImageView.class);
    // This view is looked up only to attach the listener; it is kept just in viewIvShare.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onShare'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShare();
      }
    });
    // Like iv_share, this view is bound only for its listener, which calls onRightClick as
    // written.
    view = Utils.findRequiredView(source, R.id.toolbar_left_btn, "method 'onRightClick'");
    viewToolbarLeftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightClick();
      }
    });

    // This is a plain pixel value read from resources once at bind time, so unbind has nothing to
    // clear for it.
    target.contentGap = source.getContext().getResources().getDimensionPixelSize(R.dimen.content_gap);
  }

  @Override
  public void unbind() {
    TopicListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the work starts, so a second unbind call fails the null check
    // above and throws.
    this.target = null;

    target.prRecycler = null;
    target.etContent = null;
    target.toolbarIntermediate = null;
    target.ivCollect = null;
    target.inputComment = null;
    target.addTopic = null;
    target.vEmpty = null;

    ((TextView) viewEtContent).setOnEditorActionListener(null);
    viewEtContent = null;
    viewIvCollect.setOnClickListener(null);
    viewIvCollect = null;
    viewAddTopic.setOnClickListener(null);
    viewAddTopic = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewToolbarLeftBtn.setOnClickListener(null);
    viewToolbarLeftBtn = null;
  }
}
