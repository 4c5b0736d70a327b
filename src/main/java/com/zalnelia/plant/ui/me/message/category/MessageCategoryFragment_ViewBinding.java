/*
 * Binds five MessageCategoryItem rows of a MessageCategoryFragment to its fields and sends every
 * row's click to the fragment's single onClick(View), so that method must tell rows apart by view
 * id. For each row, the constructor looks up the view by id, casts it, and stores it both on the
 * fragment and in a private field of this class. It then attaches a debouncing click listener.
 * unbind undoes all of this and works only once per instance.
 */
package com.zalnelia.plant.ui.me.message.category;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.me.main.MessageCategoryItem;

/**
 * Connects the message kind rows of MessageCategoryFragment and their click handler.
 */
public class MessageCategoryFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private MessageCategoryFragment target;

  /**
   * Private copies of the row views, kept so unbind can still detach their listeners after the
   * fragment's own fields have been nulled.
   */
  private View viewVAll;
  private View viewVAttention;
  private View viewVComment;
  private View viewVLike;
  private View viewVNotification;

  public MessageCategoryFragment_ViewBinding(final MessageCategoryFragment target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout has no v_all; the description string is used only in that
    // error message.
    view = Utils.findRequiredView(source, R.id.v_all, "field 'vAll' and method 'onClick'");
    target.vAll = Utils.castView(view, R.id.v_all, "field 'vAll'", MessageCategoryItem.class);
    viewVAll = view;
    // ButterKnife's debouncing listener drops clicks that come in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_attention, "field 'vAttention' and method 'onClick'");
    target.vAttention = Utils.castView(view, R.id.v_attention, "field 'vAttention'", MessageCategoryItem.class);
    viewVAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_comment, "field 'vComment' and method 'onClick'");
    target.vComment = Utils.castView(view, R.id.v_comment, "field 'vComment'", MessageCategoryItem.class);
    viewVComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_like, "field 'vLike' and method 'onClick'");
    target.vLike = Utils.castView(view, R.id.v_like, "field 'vLike'", MessageCategoryItem.class);
    viewVLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_notification, "field 'vNotification' and method 'onClick'");
    target.vNotification = Utils.castView(view, R.id.v_notification, "field 'vNotification'", MessageCategoryItem.class);
    viewVNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageCategoryFragment target = this.target;
    // A second unbind fails here, before touching views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as released even though the steps below
    // follow.
    this.target = null;

    target.vAll = null;
    // Removing the listener stops the row from holding a reference to the fragment after unbind.
    viewVAll.setOnClickListener(null);
    viewVAll = null;
    target.vAttention = null;
    viewVAttention.setOnClickListener(null);
    viewVAttention = null;
    target.vComment = null;
    viewVComment.setOnClickListener(null);
    viewVComment = null;
    target.vLike = null;
    viewVLike.setOnClickListener(null);
    viewVLike = null;
    target.vNotification = null;
    viewVNotification.setOnClickListener(null);
    viewVNotification = null;
  }
}
