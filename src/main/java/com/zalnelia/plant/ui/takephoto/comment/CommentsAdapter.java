/*
 * Adapter that turns a list of Comment objects into rows for a RecyclerView. Each bind sets the
 * time, the name, the text, any quoted comment or quoted album image, and the actions that depend
 * on whether the signed-in user wrote the comment. Taps on content, report, delete and reply are
 * passed to an ItemClickListener by position, and each one closes the row's swipe menu. Rows can
 * slide in with a staggered animation, but only once setAnimationFinished(false) has been called.
 * The list is changed through the add and update methods, some of which leave the refresh to the
 * caller.
 */
package com.zalnelia.plant.ui.takephoto.comment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.android.framework.image.BqImage;
import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.imp.MItemClickListener;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.data.takephoto.articledetail.Comment;
import com.zalnelia.plant.widgets.mview.UserHeadView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.utils.DateTimeUtils;
import com.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private MItemClickListener clickListener;
    private ItemClickListener itemClickListener;
    /**
     * Highest position that has been animated; -1 lets position 0 animate first. Positions at or
     * below it are never animated again.
     */
    private int lastAnimatedPosition = -1;
    private List<Comment> dataList = new ArrayList<>();
    /**
     * Starts true, so nothing animates until setAnimationFinished(false) is called; the first
     * animation to end sets it back to true.
     */
    private boolean animationFinished = true;
    private boolean staggerEnabled = true;

    public CommentsAdapter(Context context) {
        this.context = context;
    }

    public void setClickListener(MItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public List<Comment> getDataList() {
        // setDataList can store null, so a new empty list is put in its place here rather than
        // returning null.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<Comment> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void updateDataList(int position, Comment comment) {
        // No refresh is sent here; the caller must call updateItems or notify the adapter another
        // way before the row shows the new data.
        dataList.set(position, comment);
    }

    public void updateDataListAndNoitfy(int position, Comment comment) {
        dataList.set(position, comment);
        notifyDataSetChanged();
    }

    public Comment getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.takephoto_comments_item, parent, false);
        CommentViewHolder holder = new CommentViewHolder(v);
        // The resize hint is applied once when a holder is created, so it stays in place when the
        // holder is recycled for other rows.
        holder.vQuoteImage.suggestResize(BqImage.a.a, BqImage.a.b);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Runs before any field is bound; it does nothing unless animation has been turned back
        // on.
        animateItemEntrance(holder.itemView, position);
        final CommentViewHolder commentHolder = (CommentViewHolder) holder;
        Comment item = dataList.get(position);

        StringBuilder content = new StringBuilder();
        Date createdAt = item.getCreatedAt();
        // Dates in the current year leave out the year; for example a comment from March 5 at
        // 14:30 this year shows "03-05 14:30", and one from an earlier year shows "2019-03-05
        // 14:30".
        if (Utils.isCurrentYear(createdAt)) {
            commentHolder.tvTime.setText(DateTimeUtils.format(createdAt, "MM-dd HH:mm"));
        } else {
            commentHolder.tvTime.setText(DateTimeUtils.format(createdAt, "yyyy-MM-dd HH:mm"));
        }

        User commenter = item.getCommenter();
        String commenterName = null;
        if (commenter != null) {
            commenterName = commenter.getNickname();

            // 是否引用了评论
            Comment commentObject = item.getCommentObject();
            // A quoted comment counts only when it has a non-blank id; in that case the quoted
            // image and its line are hidden even if an album is set.
            if (commentObject != null && StringUtils.isNotBlank(commentObject.getId())) {
                User atWho = item.getAtWho();
                // If the reply has no target user, the quote text keeps whatever it held before
                // but is still made visible.
                if (atWho != null) {
                    commentHolder.tvQuoteComment.setText(atWho.getNickname() + ": " + commentObject.getContent());
                }

                commentHolder.tvQuoteComment.setVisibility(View.VISIBLE);
                commentHolder.vLineComment.setVisibility(View.VISIBLE);
                commentHolder.vQuoteImage.setVisibility(View.GONE);
                commentHolder.vLineImage.setVisibility(View.GONE);
            } else {
                commentHolder.tvQuoteComment.setVisibility(View.GONE);
                commentHolder.vLineComment.setVisibility(View.GONE);

                // 是否引用了图片
                ArticleDetail album = item.getAlbum();
                if (album != null) {
                    // Only the first image of the album is shown, as a thumbnail.
                    commentHolder.vQuoteImage.load(((ImageBean) album.getImages().get(0)).getThumbnail());
                    commentHolder.vQuoteImage.setVisibility(View.VISIBLE);
                    commentHolder.vLineImage.setVisibility(View.VISIBLE);
                } else {
                    commentHolder.vQuoteImage.setVisibility(View.GONE);
                    commentHolder.vLineImage.setVisibility(View.GONE);
                }
            }

            content.append(item.getContent());

            // 自己的评论
            com.zalnelia.plant.data.login.User user = App.getInstance().getUser_2();
            String userId = user == null ? "" : user.getUid();
            // Your own comment can only be deleted; comments by others offer reply and report
            // instead.
            if (userId.equals(commenter.getUid())) {
                commentHolder.tvDelete.setVisibility(View.VISIBLE);
                commentHolder.tvReply.setVisibility(View.GONE);
                commentHolder.tvReport.setVisibility(View.GONE);
            } else {
                commentHolder.tvDelete.setVisibility(View.GONE);
                commentHolder.tvReply.setVisibility(View.VISIBLE);
                commentHolder.tvReport.setVisibility(View.VISIBLE);
            }
        }

        commentHolder.tvTitle.setText(commenterName);
        // The quoted image's visibility was set above in this same bind, so this check must stay
        // after the quote logic to pick the matching prefix.
        if (commentHolder.vQuoteImage.getVisibility() == View.VISIBLE) {
            commentHolder.tvComment.setText("评论图片: " + content);
        } else {
            commentHolder.tvComment.setText(content);
        }
        commentHolder.vUserAvatar.loadUserInfo(commenter);

        // The click listeners are replaced on every bind, so a recycled row reports the position
        // it was last bound to.
        commentHolder.llContent.setTag(position);
        commentHolder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (itemClickListener != null) {
                    itemClickListener.onItemContentClick(position);
                }
                commentHolder.vSwipe.smoothClose();
            }
        });

        commentHolder.tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (itemClickListener != null) {
                    itemClickListener.onItemReportClick(position);
                }

                commentHolder.vSwipe.smoothClose();
            }
        });

        commentHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (itemClickListener != null) {
                    itemClickListener.onItemDeleteClick(position);
                }

                commentHolder.vSwipe.smoothClose();
            }
        });

        commentHolder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (itemClickListener != null) {
                    itemClickListener.onItemReplyClick(position);
                }

                commentHolder.vSwipe.smoothClose();
            }
        });
    }

    private void animateItemEntrance(final View view, final int position) {
        // When animationFinished is true the view is left as it is, with no reset of its
        // translation or alpha.
        if (animationFinished) return;

        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            // The row starts 100 pixels low and fully transparent, then moves up and fades in over
            // 300 ms.
            view.setTranslationY(100);
            view.setAlpha(0.f);
            int startDelay = 0;
            if (staggerEnabled) {
                // Delay grows with the position; for example position 5 waits 20 × 5 = 100 ms, so
                // the rows come in one after another.
                startDelay = 20 * position;
            }

            view.animate()
                    .translationY(0f).alpha(1.f)
                    .setStartDelay(startDelay)
                    .setInterpolator(new DecelerateInterpolator(2.f))
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animationFinished = true;
                        }
                    }).start();
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void updateItems() {
        notifyDataSetChanged();
    }

    public void addItem(Comment item) {
        // Appends at the end without a refresh; the caller must call updateItems afterwards.
        addItem(-1, item, false);
    }

    public void addItemAndNoitfy(Comment item) {
        addItem(-1, item, true);
    }

    public void addItem(int position, Comment item, boolean notify) {
        // Any negative position appends; zero or more inserts at that index and moves later items
        // down, and an index past the end throws.
        if (position < 0) {
            dataList.add(item);
        } else {
            dataList.add(position, item);
        }
        if (notify) {
            // A full data set refresh rebinds every row, so every click listener is rebuilt with
            // its new position.
            notifyDataSetChanged();
        }
    }

    void setAnimationFinished(boolean animationFinished) {
        this.animationFinished = animationFinished;
    }

    /**
     * Each annotated field is filled when the row is bound in the constructor; the ids must exist
     * in the row layout, or binding fails.
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_user_avatar)
        UserHeadView vUserAvatar;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.tv_report)
        TextView tvReport;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.v_swipe)
        SwipeMenuLayout vSwipe;
        @BindView(R.id.tv_quote_comment)
        TextView tvQuoteComment;
        @BindView(R.id.v_quote_image)
        BqImageView vQuoteImage;
        @BindView(R.id.rl_quote)
        RelativeLayout rlQuote;
        @BindView(R.id.v_line_comment)
        View vLineComment;
        @BindView(R.id.v_line_image)
        View vLineImage;

        CommentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemClickListener {
        void onItemContentClick(int position);

        void onItemReportClick(int position);

        void onItemDeleteClick(int position);

        void onItemReplyClick(int position);
    }
}
