/*
 * Shows each like notification as a row with the sender's avatar and name, the message, the
 * content, an optional thumbnail and a relative time. Unread rows (no read time) get a grey
 * background and read rows a white one. Tapping a row marks it read locally, redraws the list,
 * reports the read to the server and opens either a photo preview or an article detail, depending
 * on the notification source.
 */
package com.zalnelia.plant.ui.me.message.like;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.android.framework.image.BqImage;
import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.base.BaseRecyclerAdapter;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.me.MeMessageItem;
import com.zalnelia.plant.ui.other.photopreview.info.PhotoPreviewInfoActivity;
import com.zalnelia.plant.ui.takephoto.articledetail.ArticleDetailActivity;
import com.zalnelia.plant.widgets.mview.UserHeadView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.utils.DateTimeUtils;

import java.util.Date;
import java.util.TimeZone;

public class MessageLikeAdapter extends BaseRecyclerAdapter<MeMessageItem, MessageLikeAdapter.ViewHolder> {

    /**
     * Read once when the adapter is built, from the application's string resources, and put in
     * front of times from the previous day.
     */
    private String yesterdayLabel = App.getInstance().getString(R.string.yesterday);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewHolder viewHolder = new ViewHolder(inflater.inflate(R.layout.message_like_item, parent, false));
        // Done once per holder, because holders are reused across rows.
        viewHolder.vPic.suggestResize(BqImage.Size.width, BqImage.Size.height);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final MeMessageItem item = getItem(position);

        // readAt null means unread; when the fragment's notifyList sets readAt on every item,
        // every row turns white.
        holder.llRoot.setBackgroundColor(null == item.getReadAt() ? Color.parseColor("#f3f3f6") : Color.WHITE);

        holder.tvTitle.setText(item.getMessage());
        holder.tvContent.setText(item.getContent());
        holder.tvName.setText(item.getSender().getNickname());
        ImageBean imageBean = item.getImage() == null ? null : item.getImage();
        if (imageBean == null) {
            holder.vPic.setVisibility(View.GONE);
        } else {
            holder.vPic.setVisibility(View.VISIBLE);
        }
        holder.vPic.load(imageBean == null ? "" : imageBean.getThumbnail());

        holder.vHeader.loadUserInfo(item.getSender());

        holder.tvTime.setText(formatTime(item.getCreatedAt()));

        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The item is marked read and the list redrawn before the request, so the
                // background changes at once whatever the server replies; the empty listener
                // ignores the result.
                item.setReadAt(new Date());
                notifyDataSetChanged();

                ApiHelper.wrap(Api.getInstance().getMeService().readMessage(item.getNotifyType(), item.getNotifyId()), new ApiListenerAdapter<ResetfulStatus>() {});

                // Only the exact source "ALBUM" opens the photo preview, which is also given vPic;
                // every other source, null included, opens article detail.
                if (TextUtils.equals(item.getNotifySource(), "ALBUM")) {
                    PhotoPreviewInfoActivity.startActivity(v.getContext(), holder.vPic, item.getNotifyId());
                } else {
                    ArticleDetailActivity.startingActivity(v.getContext(), item.getNotifyId());
                }


            }
        });
    }

    /**
     * Picks a format by how many local calendar days separate date from now: the same day gives
     * HH:mm, one day earlier gives the yesterday label plus HH:mm, and anything else, future days
     * included, gives MM-dd HH:mm.
     */
    private String formatTime(Date date) {
        // compare local calendar days, not weekdays
        long dayMillis = 24L * 60 * 60 * 1000;
        TimeZone timeZone = TimeZone.getDefault();
        // Adding the default zone's offset before integer division turns milliseconds into a local
        // day index; for example, at UTC+8 the times 15:59 UTC and 16:00 UTC land on consecutive
        // indices, because local midnight falls between them.
        long postDay = (date.getTime() + timeZone.getOffset(date.getTime())) / dayMillis;
        long now = new Date().getTime();
        long currentDay = (now + timeZone.getOffset(now)) / dayMillis;

        long diff = currentDay - postDay;

        if (diff == 0)
            return DateTimeUtils.format(date, "HH:mm");

        if (diff == 1) {
            return yesterdayLabel + " " + DateTimeUtils.format(date, "HH:mm");
        }

        return DateTimeUtils.format(date, "MM-dd HH:mm");
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_header)
        UserHeadView vHeader;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.v_pic)
        BqImageView vPic;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
