/*
 * Shows the five message kinds, each with its unread count, and opens the matching screen when one
 * is tapped. On each resume it asks the presenter to reload the counts, which come back through
 * showAlerts. Failures arrive through showError as a toast. The presenter must be set through
 * setPresenter before the first onResume.
 */
package com.zalnelia.plant.ui.me.message.category;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.data.login.AlertsEntity;
import com.zalnelia.plant.ui.me.main.MessageCategoryItem;
import com.zalnelia.plant.ui.me.message.MeMessageActivity;
import com.zalnelia.plant.ui.me.message.attention.MessageAttentionActivity;
import com.zalnelia.plant.ui.me.message.comment.MessageCommentActivity;
import com.zalnelia.plant.ui.me.message.like.MessageLikeActivity;
import com.zalnelia.plant.ui.me.message.notification.MessageNotificationActivity;
import com.facebook.common.internal.Preconditions;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * The message kinds, each with its unread count; the counts are reloaded whenever the screen shows
 * again, so a kind read in its own screen comes back cleared.
 */
public class MessageCategoryFragment extends BaseFragment implements MessageCategoryContract.View {

    @BindView(R.id.v_all)
    MessageCategoryItem vAll;
    @BindView(R.id.v_attention)
    MessageCategoryItem vAttention;
    @BindView(R.id.v_comment)
    MessageCategoryItem vComment;
    @BindView(R.id.v_like)
    MessageCategoryItem vLike;
    @BindView(R.id.v_notification)
    MessageCategoryItem vNotification;

    /**
     * setPresenter rejects null, and onResume uses this field without a check.
     */
    private MessageCategoryContract.Presenter presenter;

    public static MessageCategoryFragment newInstance() {
        return new MessageCategoryFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The counts reload on every resume, so returning from a message screen refreshes them.
        presenter.loadAlerts();
    }

    @Override
    public void showAlerts(AlertsEntity alerts) {
        // Each row shows one field of the entity as it is. The "all" row takes NOTIFICATION and
        // the notification row takes SYSTEM.
        vAll.setRightNumber(alerts.NOTIFICATION);
        vAttention.setRightNumber(alerts.FOLLOWER);
        vComment.setRightNumber(alerts.COMMENT);
        vLike.setRightNumber(alerts.LIKE);
        vNotification.setRightNumber(alerts.SYSTEM);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    /**
     * One handler serves all five rows; the switch on the view id picks the screen to open.
     */
    @OnClick({R.id.v_all, R.id.v_attention, R.id.v_comment, R.id.v_like, R.id.v_notification})
    @Instrumented
    public void onClick(View view) {
        // The click is reported to the GrowingIO agent before navigating.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.v_all:
                startActivity(MeMessageActivity.getIntent(getContext()));
                break;
            case R.id.v_attention:
                startActivity(MessageAttentionActivity.getIntent(getContext()));
                break;
            case R.id.v_comment:
                startActivity(MessageCommentActivity.getIntent(getContext()));
                break;
            case R.id.v_like:
                startActivity(MessageLikeActivity.getIntent(getContext()));
                break;
            case R.id.v_notification:
                startActivity(MessageNotificationActivity.getIntent(getContext()));
                break;
        }
    }

    @Override
    public void setPresenter(MessageCategoryContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public boolean isActive() {
        // Active only while the fragment is added to an activity.
        return isAdded();
    }

    @Override
    public int getLayoutID() {
        return R.layout.message_category_frag;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
