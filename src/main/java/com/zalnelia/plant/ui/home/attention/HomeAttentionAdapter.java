/*
 * Feeds ArticleDetail items into a RecyclerView as one inflated row per article: author name and
 * avatar, post time, tags, the article view, an operation bar and an optional check mark. Tapping
 * a row opens the article detail screen, using the position stored in the row's tag during
 * binding. The operation bar's comment action opens the comments screen. Edit mode and the
 * month-day time format are switched by setters and show up when rows are next bound. Which parts
 * are hidden also depends on the concrete Activity hosting the adapter.
 */
package com.zalnelia.plant.ui.home.attention;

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
import com.zalnelia.plant.base.manager.share.ShareContent;
import com.zalnelia.plant.base.manager.share.ShareContentFactory;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.Operating;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.data.takephoto.publish.Label;
import com.zalnelia.plant.ui.me.collect.MeCollectActivity;
import com.zalnelia.plant.ui.me.home.MeHomeActivity;
import com.zalnelia.plant.ui.takephoto.articledetail.ArticleDetailActivity;
import com.zalnelia.plant.ui.takephoto.comment.CommentsActivity;
import com.zalnelia.plant.widgets.mview.AttentionItemView;
import com.zalnelia.plant.widgets.mview.LabelView;
import com.zalnelia.plant.widgets.mview.UserHeadView;
import com.zalnelia.plant.widgets.mview.useroperating.EUserOperatingAdapter;
import com.zalnelia.plant.widgets.mview.useroperating.UserOperatingView;
import com.utils.DateTimeUtils;
import com.wefika.flowlayout.FlowLayout;

import java.util.List;

public class HomeAttentionAdapter extends BaseRecyclerAdapter<ArticleDetail, HomeAttentionAdapter.ViewHolder> {

    /**
     * Context for tag views and launcher of the detail and comments screens. Its concrete class
     * also decides which row sections are hidden.
     */
    private Activity activity;

    /**
     * When true, every row shows its check mark. Whether a given article is checked is kept on
     * each ArticleDetail instead.
     */
    private boolean edit;//编辑状态
    /**
     * When true, the time text uses the MM-dd HH:mm pattern and overwrites the relative time set
     * earlier in the same bind.
     */
    private boolean mdHm;//月-日 时:分
    /**
     * One wrap-content, vertically centred params object, reused for the tag icon and every tag
     * view.
     */
    private FlowLayout.LayoutParams tagParams;

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public boolean isMdHm() {
        return mdHm;
    }

    public void setMdHm(boolean mdHm) {
        this.mdHm = mdHm;
    }

    public HomeAttentionAdapter(Activity activity) {
        this.activity = activity;
        tagParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        tagParams.gravity = Gravity.CENTER_VERTICAL;
    }

    @Override
    public HomeAttentionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to parent, so the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_attention_item, parent, false);
        // The row click reads the position that onBindViewHolder stored as the row's tag, so it
        // depends on a bind having run for this row.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag();
                openArticle(index);
            }
        });
        final ViewHolder holder = new ViewHolder(view);
        // Only the comment callback is overridden; the other callbacks are left as inherited from
        // EUserOperatingAdapter.
        holder.vOperating.setUserOperating(new EUserOperatingAdapter() {
            @Override
            public void comment(Operating operating) {
                User user = operating.getAuthor();
                // An operating with no author passes an empty uid, so CommentsActivity is started
                // with uid "" and type UPLOAD.
                String uid = user == null ? "" : user.getUid();
                CommentsActivity.startActivity(activity, operating.getId(), uid, "UPLOAD");
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(HomeAttentionAdapter.ViewHolder holder, final int position) {
        final ArticleDetail article = getItem(position);
        User user = article.getAuthor();

        String nickname = user == null ? "" : user.getNickname();
        holder.tvName.setText(nickname);

        // Inside MeHomeActivity the time view is hidden. Elsewhere it shows the relative time that
        // Utils.getTimeDifference derives from createdAt.
        if (activity instanceof MeHomeActivity) {
            holder.tvTime.setVisibility(View.GONE);
        } else {
            holder.tvTime.setText(Utils.getTimeDifference(article.getCreatedAt()));
        }

        if (isMdHm())
            holder.tvTime.setText(DateTimeUtils.format(article.getCreatedAt(), "MM-dd HH:mm"));
        holder.vHead.loadUserInfo(user);
        final List<Label> labels = article.getTags();
        int tagCount = labels == null ? 0 : labels.size();
        // Holders are recycled, so the previous article's tags must be cleared before adding new
        // ones.
        holder.llTags.removeAllViews();
        // With tags, the area gets one leading symbol icon followed by one LabelView per label, so
        // three labels add four children. A null or empty list hides the area.
        if (tagCount > 0) {
            holder.llTags.setVisibility(View.VISIBLE);
            ImageView img = new ImageView(activity.getBaseContext());
            img.setImageResource(R.mipmap.home_choiceness_symbol);
            holder.llTags.addView(img, tagParams);
            for (Label label : labels) {
                LabelView labelView = (LabelView) View.inflate(activity.getBaseContext(), R.layout.home_tag, null);
                labelView.setLabel(label);
                holder.llTags.addView(labelView, tagParams);
                // In MeHomeActivity each tag view's click listener is removed.
                if (activity instanceof MeHomeActivity)
                    labelView.setOnClickListener(null);
            }
        } else
            holder.llTags.setVisibility(View.GONE);

        if (edit)
            holder.ivCheck.setVisibility(View.VISIBLE);
        else
            holder.ivCheck.setVisibility(View.GONE);
        // Tapping the check flips the article's own edit flag and redraws the whole list. On that
        // rebind the icon below is chosen from the flag.
        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean edit = article.isEdit();
                article.setEdit(!edit);
                notifyDataSetChanged();
            }
        });
        if (article.isEdit())
            holder.ivCheck.setImageResource(R.mipmap.ic_check);
        else
            holder.ivCheck.setImageResource(R.mipmap.ic_uncheck);
        holder.vAttention.bindData(article);
        // MeCollectActivity hides the operation bar. Elsewhere the article's Operating first
        // receives share content built from the article, and the bar is then initialised with it.
        if (activity instanceof MeCollectActivity) {
            holder.vOperating.setVisibility(View.GONE);
        } else {
            Operating op = article.getOperating();
            ShareContent content = ShareContentFactory.factoryArticle(article);
            op.setDynamicContent(content);
            holder.vOperating.initData(op);
        }
        // Read back by the row click listener set in onCreateViewHolder.
        holder.itemView.setTag(position);


    }

    /**
     * Looks up the article at index in the current items and opens its detail screen by id.
     */
    private void openArticle(int index) {
        ArticleDetailActivity.startActivity(activity, getItem(index).getId());
    }

    /**
     * Row holder whose annotated fields ButterKnife fills from the row layout when it is
     * constructed.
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
