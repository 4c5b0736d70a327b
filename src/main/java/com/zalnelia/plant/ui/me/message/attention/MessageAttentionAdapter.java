/*
 * Renders message items as list rows with the sender's name, avatar and a compact timestamp, and a
 * grey background while the item is unread. Tapping a row marks it read locally, redraws the list,
 * sends a read request for that one notification, and opens the sender's home page. formatTime
 * chooses between a time-only, a yesterday-prefixed or a month-day format by comparing calendar
 * days.
 */
package com.zalnelia.plant.ui.me.message.attention;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.base.BaseRecyclerAdapter;
import com.zalnelia.plant.data.me.MeMessageItem;
import com.zalnelia.plant.ui.me.home.MeHomeActivity;
import com.zalnelia.plant.widgets.mview.UserHeadView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.utils.DateTimeUtils;

import java.util.Calendar;
import java.util.Date;

public class MessageAttentionAdapter extends BaseRecyclerAdapter<MeMessageItem, MessageAttentionAdapter.ViewHolder> {
    /**
     * Read once, when the adapter is created, so App.getInstance() must already be available at
     * that point.
     */
    private String yesterday = App.getInstance().getString(R.string.yesterday);

    @Override
    public MessageAttentionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.message_attention_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MessageAttentionAdapter.ViewHolder holder, int position) {

        final MeMessageItem item = getItem(position);

        // A null read time means unread; for example, an unread item shows the grey background,
        // and after a tap sets its read time the same row rebinds as white.
        holder.llRoot.setBackgroundColor(item.getReadAt() == null ? Color.parseColor("#f3f3f6") : Color.WHITE);

        holder.tvName.setText(item.getSender().getNickname());

        holder.vHeader.loadUserInfo(item.getSender());

        holder.tvTime.setText(formatTime(item.getCreatedAt()));

        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The read time must be set before notifyDataSetChanged so the rebind picks up the
                // white background; the time is the device's current time.
                item.setReadAt(new Date());
                notifyDataSetChanged();
                // The empty listener overrides nothing, so the response is not used here, and the
                // local read mark stays even if this request fails.
                ApiHelper.wrap(Api.getInstance().getMeService().readMessage(item.getNotifyType(), item.getNotifyId()), new ApiListenerAdapter<ResetfulStatus>() {

                });
                // The row view's context must be an Activity for this cast.
                MeHomeActivity.startHomeFromHeader((Activity) view.getContext(), item.getSender().getUid());
            }
        });


    }

    private String formatTime(Date date) {
        // 计算差多少天
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        int d1 = then.get(Calendar.DAY_OF_YEAR);
        int d2 = now.get(Calendar.DAY_OF_YEAR);

        // The day difference is only computed within the same year; otherwise -1 forces the date
        // format. For example, 10:30 on Jan 5 seen on Jan 6 gives 1 and shows the yesterday label
        // with 10:30, while Dec 31 seen on Jan 1 gives -1 and shows 12-31 10:30.
        int days = then.get(Calendar.YEAR) == now.get(Calendar.YEAR) ? d2 - d1 : -1;
        if (days == 0) {
            return DateTimeUtils.format(date, "HH:mm");
        } else if (days == 1) {
            return yesterday + " " + DateTimeUtils.format(date, "HH:mm");
        } else {
            return DateTimeUtils.format(date, "MM-dd HH:mm");
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.v_header)
        UserHeadView vHeader;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
