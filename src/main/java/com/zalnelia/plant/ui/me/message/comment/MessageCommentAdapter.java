/*
 * Keeps the like-message adapter's row binding and adds click handling for comment notifications.
 * Tapping a row marks it read locally, redraws the list, tells the server through readMessage
 * without waiting for the answer, and opens the reply screen for that item. Tapping the row's
 * picture opens either the album photo preview or the article detail, depending on the item's
 * notify source.
 */
package com.zalnelia.plant.ui.me.message.comment;

import android.text.TextUtils;
import android.view.View;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.me.MeMessageItem;
import com.zalnelia.plant.ui.me.message.comment.reply.MessageReplyActivity;
import com.zalnelia.plant.ui.me.message.like.MessageLikeAdapter;
import com.zalnelia.plant.ui.other.photopreview.info.PhotoPreviewInfoActivity;
import com.zalnelia.plant.ui.takephoto.articledetail.ArticleDetailActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Date;

/**
 * Rows are comment notifications, shown as the like rows are; tapping a row marks it read and opens the reply
 * screen for its sender, tapping its picture opens what was commented.
 */
public class MessageCommentAdapter extends MessageLikeAdapter {

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The base class binds the row content first; the listeners set below replace any that the
        // base set on itemView or v_pic.
        super.onBindViewHolder(holder, position);
        final MeMessageItem item = getItem(position);
        // Every row layout must contain v_pic as a BqImageView, or this cast fails.
        final BqImageView vPic = (BqImageView) holder.itemView.findViewById(R.id.v_pic);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The read mark is set before the request so the row shows as read at once;
                // notifyDataSetChanged redraws every row, not only this one.
                item.setReadAt(new Date());
                notifyDataSetChanged();

                // The empty listener ignores the result, so a failed request does not undo the
                // local read mark.
                ApiHelper.wrap(Api.getInstance().getMeService().readMessage(item.getNotifyType(), item.getNotifyId()), new ApiListenerAdapter<ResetfulStatus>() {});

                v.getContext().startActivity(MessageReplyActivity.getIntent(v.getContext(), item));
            }
        });

        vPic.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // the photo preview for an album, else the article detail
                if (TextUtils.equals(item.getNotifySource(), "ALBUM")) {
                    PhotoPreviewInfoActivity.startActivity(v.getContext(), vPic, item.getNotifyId());
                } else {
                    ArticleDetailActivity.startingActivity(v.getContext(), item.getNotifyId());
                }
            }
        });
    }
}
