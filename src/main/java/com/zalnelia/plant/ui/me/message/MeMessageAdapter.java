/*
 * Shows each message as a list row and acts on a tap. Binding tints unread rows, fills the name,
 * text, thumbnails and a relative time. A tap marks the item read locally, tells the server in the
 * background, then opens a screen chosen by notify type and source. formatTime turns the creation
 * date into a same-day time, a "yesterday" time, or a month-day time.
 */
package com.zalnelia.plant.ui.me.message;

import android.app.Activity;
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
import com.zalnelia.plant.data.me.MeMessageItem;
import com.zalnelia.plant.ui.me.home.MeHomeActivity;
import com.zalnelia.plant.ui.other.photopreview.info.PhotoPreviewInfoActivity;
import com.zalnelia.plant.ui.takephoto.articledetail.ArticleDetailActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.utils.DateTimeUtils;

import java.util.Calendar;
import java.util.Date;

public class MeMessageAdapter extends BaseRecyclerAdapter<MeMessageItem, MeMessageAdapter.ViewHolder> {

    /**
     * Localized label read once in the constructor, so formatTime does not look up the resource on
     * every bind.
     */
    private String yesterday;

    public MeMessageAdapter() {
        yesterday = App.getInstance().getString(R.string.yesterday);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.me_message_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        // Called once per created holder, not per bind, so every recycled row keeps the same
        // resize hint for its picture view.
        viewHolder.vPic.suggestResize(BqImage.Size.width, BqImage.Size.height);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final MeMessageItem item = getItem(position);

        // Unread items have a null readAt and get a light grey background. Read items are white. A
        // tap sets readAt, so the row turns white on the next refresh.
        holder.llRoot.setBackgroundColor(item.getReadAt() == null?Color.parseColor("#f3f3f6"):Color.WHITE);
        holder.tvContent.setText(item.getMessage());
        holder.tvName.setText(item.getSender().getNickname());
        // A missing image or avatar loads an empty string instead of dereferencing null. getSender
        // itself is assumed non-null here and in the name line.
        holder.vPic.load(item.getImage() == null ? "" : item.getImage().getThumbnail());
        holder.vHeader.load(item.getSender().getAvatar() == null ? "" : item.getSender().getAvatar().getThumbnail());
        holder.tvTime.setText(formatTime(item.getCreatedAt()));
        // The listener captures this position's item and holder. Rebinding a recycled row replaces
        // the listener, so a tap always acts on the item currently shown.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this,view);
                // The read state changes locally before the request is sent, so the row updates at
                // once whatever the server answers. The empty listener ignores the response.
                item.setReadAt(new Date());
                notifyDataSetChanged();

                String type = item.getNotifyType();
                ApiHelper.wrap(Api.getInstance().getMeService()
                        .readMessage(type, item.getNotifyId()), new ApiListenerAdapter<ResetfulStatus>() {
                });
                // LIKE and COMMENT open the photo preview when the source is ALBUM, and an article
                // otherwise. FOLLOWSHIP opens the sender's home page. SYSTEM opens the current
                // user's own home page. Any other type only marks the item read.
                switch (item.getNotifyType()){

                    case "LIKE" :
                    case "COMMENT" :
                        if ( TextUtils.equals(item.getNotifySource(), "ALBUM")){
                            PhotoPreviewInfoActivity.startActivity(view.getContext(), holder.vPic, item.getNotifyId());
                        }else {

                            ArticleDetailActivity.startingActivity(view.getContext(), item.getNotifyId());
                        }
                        break;
                    case "FOLLOWSHIP" :
                        // The cast requires the row's context to be an Activity. A non-Activity
                        // context would throw ClassCastException here.
                        MeHomeActivity.startHomeFromHeader((Activity) view.getContext(),item.getSender().getUid());
                        break;

                    case "SYSTEM" :
                        MeHomeActivity.startHomeFromHeader((Activity) view.getContext(), App.getInstance().getUser_2().getUid());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Worked examples: created on day 44 at 09:30 and now day 45 of the same year gives days 1, so
     * the result is the yesterday label plus " 09:30". Same day gives "09:30". Created on Dec 31
     * and viewed on Jan 1 gives days -1 because the years differ, so the result is "12-31 09:30".
     * A future date in the same year gives a negative value and also takes the month-day form.
     */
    private String formatTime(Date createTime) {
        Calendar create = Calendar.getInstance();
        create.setTime(createTime);
        Calendar now = Calendar.getInstance();
        // days between calendar dates; other years fall back to the full date
        int days = now.get(Calendar.YEAR) == create.get(Calendar.YEAR)
                ? now.get(Calendar.DAY_OF_YEAR) - create.get(Calendar.DAY_OF_YEAR) : -1;
        String dateTime;
        if (days == 0) {//当天
            dateTime = DateTimeUtils.format(createTime, "HH:mm");
        } else if (days == 1) { //昨天
            dateTime = yesterday + " " + DateTimeUtils.format(createTime, "HH:mm");
        } else {
            dateTime = DateTimeUtils.format(createTime, "MM-dd HH:mm");
        }

        return dateTime;
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter. Fields stay
     * package-visible so the generated binding class can assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.v_header)
        BqImageView vHeader;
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
