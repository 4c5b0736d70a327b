/*
 * Shows notification messages as list rows. Each row gets a fixed system icon, the message text, a
 * tinted background while the message has no read time, and a creation time whose format depends
 * on how many local days ago it was.
 */
package com.zalnelia.plant.ui.me.message.notification;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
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
import com.zalnelia.plant.base.BaseRecyclerAdapter;
import com.zalnelia.plant.data.me.MeMessageItem;
import com.utils.DateTimeUtils;

import java.util.Date;
import java.util.TimeZone;

public class MessageNotificationAdapter extends BaseRecyclerAdapter<MeMessageItem, MessageNotificationAdapter.ViewHolder> {

    /**
     * Read from the app resources once, when the adapter is built.
     */
    private String yesterday = App.getInstance().getString(R.string.yesterday);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.message_notification_item, parent, false));
        // The image size hint is set once per holder here, not on every bind.
        viewHolder.vHeader.suggestResize(BqImage.a.a, BqImage.a.b);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MeMessageItem item = getItem(position);
        // A null read time means unread, and those rows get the grey tint; once a read time is
        // set, the row turns white on the next bind.
        holder.llRoot.setBackgroundColor(item.getReadAt() == null ? Color.parseColor("#f3f3f6") : Color.WHITE);
        holder.tvTitle.setText(item.getMessage());
        holder.vHeader.loadRes(R.mipmap.icon_system);
        holder.tvTime.setText(formatTime(item.getCreatedAt()));
    }

    private String formatTime(Date date) {
        int resDayAt = dayNumber(date);
        int today = dayNumber(new Date());
        String timeStr;
        // Whole local day numbers are compared. A difference of 0 shows only hours and minutes,
        // and 1 adds the yesterday label. Anything else, including a future time, shows month-day
        // plus time.
        if (today - resDayAt == 0) {
            // 只显示详细时间 时:分
            timeStr = DateTimeUtils.format(date, "HH:mm");
        } else {
            if (today - resDayAt == 1) {
                // 显示昨天 + 时:分
                timeStr = yesterday + " " + DateTimeUtils.format(date, "HH:mm");
            } else {
                // 显示时间 月-日 HH:mm
                timeStr = DateTimeUtils.format(date, "MM-dd HH:mm");
            }
        }

        return timeStr;
    }

    // Number of whole local days since the epoch
    private static int dayNumber(Date date) {
        // Adding the default zone's offset for that instant before dividing puts the day boundary
        // at local midnight; at UTC+8, 57,600,000 ms plus 28,800,000 gives 86,400,000, which is
        // day 1 rather than day 0.
        long millis = date.getTime() + TimeZone.getDefault().getOffset(date.getTime());
        return (int) (millis / (24L * 60 * 60 * 1000));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_header)
        BqImageView vHeader;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
