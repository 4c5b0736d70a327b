/*
 * Lists ArticleDetail items in a RecyclerView, with one inflated home_attention_item row per
 * article. onCreateViewHolder builds each row once: it adds a row click that opens the article and
 * a comment handler on the operating view. onBindViewHolder then fills the row from the article at
 * that position and tags the item view with the position, which the row click reads back. The
 * editMode and operaGone flags, set by callers, decide on each bind whether the check image and
 * the operating view are shown.
 */
package com.zalnelia.plant.ui.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseRecyclerAdapter;
import com.zalnelia.plant.base.manager.share.ShareContentFactory;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.Operating;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.data.takephoto.publish.Label;
import com.zalnelia.plant.ui.home.letters.tags.LettersTagsActivity;
import com.zalnelia.plant.ui.me.home.MeHomeActivity;
import com.zalnelia.plant.ui.takephoto.articledetail.ArticleDetailActivity;
import com.zalnelia.plant.ui.takephoto.comment.CommentsActivity;
import com.zalnelia.plant.widgets.mview.AttentionItemView;
import com.zalnelia.plant.widgets.mview.LabelView;
import com.zalnelia.plant.widgets.mview.UserHeadView;
import com.zalnelia.plant.widgets.mview.useroperating.EUserOperatingAdapter;
import com.zalnelia.plant.widgets.mview.useroperating.UserOperatingView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.utils.DateTimeUtils;
import com.wefika.flowlayout.FlowLayout;

import java.util.Date;
import java.util.List;

public class HomeAttentionAdapter extends BaseRecyclerAdapter<ArticleDetail, HomeAttentionAdapter.ViewHolder> {

    private Activity activity;
    private FlowLayout.LayoutParams tagParams;
    /**
     * Read on every bind, so a change shows only after rows are bound again, for example after
     * notifyDataSetChanged.
     */
    private boolean editMode;//编辑模式
    private boolean mdHm;
    /**
     * Once set through setOperaGone it is never cleared, so every row bound afterwards hides its
     * operating view.
     */
    private boolean operaGone;

    public boolean isEdit() {
        return editMode;
    }

    public void setEdit(boolean edit) {
        editMode = edit;
    }

    public boolean isMdHm() {
        return mdHm;
    }

    public void setMdHm(boolean mdHm) {
        this.mdHm = mdHm;
    }

    public void setOperaGone() {
        operaGone = true;
    }

    public HomeAttentionAdapter(Activity activity) {
        this.activity = activity;
        // One params object is shared by every view added to the tag rows in onBindViewHolder,
        // which keeps each tag vertically centred in its line of the FlowLayout.
        tagParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagParams.gravity = Gravity.CENTER_VERTICAL;
    }

    @Override
    public HomeAttentionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_attention_item, parent, false);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The tag is the adapter position written at the end of onBindViewHolder, so a
                // recycled row opens the article it currently shows.
                int position = (int) v.getTag();
                openArticle(position);
            }
        });
        ViewHolder holder = new ViewHolder(itemView);
        holder.vOperating.setUserOperating(new EUserOperatingAdapter() {
            @Override
            public void comment(Operating data) {
                User author = data.getAuthor();
                // A missing author gives an empty uid, and the comments screen is always opened
                // with the type "UPLOAD".
                String uid = author == null ? "" : author.getUid();
                CommentsActivity.startActivity(activity, data.getId(), uid, "UPLOAD");
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(HomeAttentionAdapter.ViewHolder holder, final int position) {
        final ArticleDetail article = getItem(position);
        User author = article.getAuthor();
        String name = author == null ? "" : author.getNickname();
        holder.tvName.setText(name);
        // Inside MeHomeActivity the time is hidden, but its text is still set below.
        if (activity instanceof MeHomeActivity) {
            holder.tvTime.setVisibility(View.GONE);
        }
        Date d = article.getCreatedAt();
        // Posts from the current year show only month, day and time. Older posts also show the
        // year.
        if (Utils.isCurrentYear(d)) {
            holder.tvTime.setText(DateTimeUtils.format(d, "MM-dd HH:mm"));
        } else {
            holder.tvTime.setText(DateTimeUtils.format(d, "yyyy-MM-dd HH:mm"));
        }
        holder.vHead.loadUserInfo(author);
        List<Label> tags = article.getTags();
        // Rows are recycled, so the tag views of the previous article are removed before new ones
        // are added.
        holder.llTags.removeAllViews();
        // A null tag list counts as empty and hides the tag row.
        int size = tags == null ? 0 : tags.size();
        if (size > 0) {
            holder.llTags.setVisibility(View.VISIBLE);
            // With at least one tag, a symbol image comes first and one LabelView follows per tag,
            // so three tags give four child views.
            ImageView view = new ImageView(activity.getBaseContext());
            view.setImageResource(R.mipmap.home_choiceness_symbol);
            holder.llTags.addView(view, tagParams);
            for (Label t : tags) {
                LabelView tView = (LabelView) View.inflate(activity.getBaseContext(), R.layout.home_tag, null);
                tView.setLabel(t);
                // In LettersTagsActivity the label's click listener is cleared.
                if (activity instanceof LettersTagsActivity) {
                    tView.setOnClickListener(null);
                }
                holder.llTags.addView(tView, tagParams);
            }
        } else {
            holder.llTags.setVisibility(View.GONE);
        }

        if (editMode) {
            holder.ivCheck.setVisibility(View.VISIBLE);
        } else {
            holder.ivCheck.setVisibility(View.GONE);
        }
        // The listener captures this position's article. A tap flips the article's edit flag and
        // rebinds every row, so the image below switches between checked and unchecked.
        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                boolean e = article.isEdit();
                article.setEdit(!e);
                notifyDataSetChanged();
            }
        });
        if (article.isEdit()) {
            holder.ivCheck.setImageResource(R.mipmap.ic_check);
        } else {
            holder.ivCheck.setImageResource(R.mipmap.ic_uncheck);
        }

        holder.vAttention.bindData(article);

        if (operaGone) {
            holder.vOperating.setVisibility(View.GONE);
        } else {
            Operating data = article.getOperating();
            // Share content is rebuilt from the article on each bind and stored on its Operating
            // object before the view receives it. This branch expects getOperating to return an
            // object.
            data.setDynamicContent(ShareContentFactory.factoryArticle(article));
            holder.vOperating.initData(data);
        }
        // Written last and read by the row click listener from onCreateViewHolder to find the
        // article.
        holder.itemView.setTag(position);
    }


    /**
     * The article is looked up when the click happens, so it reflects the list contents at that
     * moment.
     */
    private void openArticle(int position) {
        ArticleDetail article = getItem(position);
        ArticleDetailActivity.startingActivity(activity, article.getId());
    }

    /**
     * Holds one row's views. The bind call in the constructor fills the annotated fields from
     * itemView by id.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_tags)
        FlowLayout llTags;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.v_head)
        UserHeadView vHead;
        @BindView(R.id.v_attention)
        AttentionItemView vAttention;
        @BindView(R.id.v_operating)
        UserOperatingView vOperating;
        @BindView(R.id.iv_check)
        ImageView ivCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
