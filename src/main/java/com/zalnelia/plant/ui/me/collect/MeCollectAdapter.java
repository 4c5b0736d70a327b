/*
 * Adapts collected ArticleDetail items to a RecyclerView. Each item's source string picks one of
 * four row types, which decide the layout, the holder class and the screen a tap opens. An
 * adapter-wide edit flag, set through setEdit, decides whether checkboxes show, while each
 * article's own edit flag records whether that item is selected. onBindViewHolder stores the
 * position as the row's tag, and the click listener added in onCreateViewHolder reads it back to
 * start the right screen through openItem.
 */
package com.zalnelia.plant.ui.me.collect;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.android.framework.image.BqImage;
import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseRecyclerAdapter;
import com.zalnelia.plant.base.util.ListUtil;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.ui.find.topic.TopicListActivity;
import com.zalnelia.plant.ui.other.photopreview.info.PhotoPreviewInfoActivity;
import com.zalnelia.plant.ui.takephoto.articledetail.ArticleDetailActivity;
import com.zalnelia.plant.widgets.mview.AttentionItemView;
import com.zalnelia.plant.widgets.mview.UserHeadView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

public class MeCollectAdapter extends BaseRecyclerAdapter<ArticleDetail, RecyclerView.ViewHolder> {

    /**
     * Changing this does not redraw anything by itself; onEditEvent in the content fragment calls
     * notifyDataSetChanged after setEdit so rows rebind with the new checkbox visibility.
     */
    private boolean editMode;

    public boolean isEdit() {
        return editMode;
    }

    public void setEdit(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Used by openItem to start other activities.
     */
    private Context context;

    public MeCollectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: source "LETTER" gives 2, while "ENCYCLOPAEDIC" or a null source matches none of
        // the three and falls to 0, the upload row; TextUtils.equals accepts null on either side.
        if (TextUtils.equals("ALBUM", getItem(position).getSource())) {
            return 1;
        }
        if (TextUtils.equals("LETTER", getItem(position).getSource())) {
            return 2;
        }
        if (TextUtils.equals("CATEGORY", getItem(position).getSource())) {
            return 3;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // Types 1 and 2 share AlbumViewHolder but inflate different layouts, type 3 builds a
        // TopicViewHolder, and any other type, including 0, gets an UploadViewHolder with no
        // resize hint.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.me_collect_content_photo_item, parent, false);
            holder = new AlbumViewHolder(view);

            ((AlbumViewHolder) holder).vPhoto.suggestResize(BqImage.c.a, BqImage.c.b);

        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.me_collect_content_letter_item, parent, false);
            holder = new AlbumViewHolder(view);

            ((AlbumViewHolder) holder).vPhoto.suggestResize(BqImage.c.a, BqImage.c.b);

        } else if (viewType == 3) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.me_collect_content_topics_item, parent, false);
            holder = new TopicViewHolder(view);

            ((TopicViewHolder) holder).vPhoto.suggestResize(BqImage.c.a, BqImage.c.b);

        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.me_collect_content_diary_item, parent, false);
            holder = new UploadViewHolder(view);

        }

        // viewType is fixed per created row, but the position is read from the tag at click time
        // because a recycled holder is rebound to other positions.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The tag is the Integer position stored during binding, unboxed here.
                int parseInt = (int) v.getTag();
                openItem(v, parseInt, viewType);
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArticleDetail article = getItem(position);

        // The type is recomputed from the article so each cast matches the holder
        // onCreateViewHolder built for that type; after binding, the row's tag is set to this
        // position for the click listener.
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            bindUploadViewHolder((UploadViewHolder) holder, article);
        } else if (viewType == 1) {
            bindAlbumViewHolder((AlbumViewHolder) holder, article);
        } else if (viewType == 2) {
            bindAlbumViewHolder((AlbumViewHolder) holder, article);
        } else if (viewType == 3) {
            bindTopicViewHolder((TopicViewHolder) holder, article);
        }

        ((RecyclerView.ViewHolder) holder).itemView.setTag(position);
    }

    private void bindUploadViewHolder(UploadViewHolder holder, final ArticleDetail article) {
        User user = article.getAuthor();
        // A missing author shows an empty name; the null user is still handed to loadUserInfo.
        String nickname = user == null ? "" : user.getNickname();
        holder.tvName.setText(nickname);
        holder.vHead.loadUserInfo(user);

        if (editMode) {
            holder.ivCheck.setVisibility(View.VISIBLE);

        } else {
            holder.ivCheck.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind because the recycled row may now show another
        // article; a tap flips only this article's selection flag, and the full rebind then swaps
        // the icon below between ic_check and ic_uncheck.
        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                boolean significant = article.isEdit();
                article.setEdit(!significant);

                notifyDataSetChanged();
            }
        });

        if (article.isEdit()) {
            holder.ivCheck.setImageResource(R.mipmap.ic_check);

        } else {
            holder.ivCheck.setImageResource(R.mipmap.ic_uncheck);

        }

        // Only source ENCYCLOPAEDIC gets its own label; every other source that reaches this row
        // shows the diary label.
        if (TextUtils.equals("ENCYCLOPAEDIC", article.getSource())) {
            holder.ivLabel.setImageResource(R.mipmap.ic_label_encyclopaedic);

        } else {
            holder.ivLabel.setImageResource(R.mipmap.ic_label_diary);

        }

        holder.vAttention.bindData(article);

    }

    /**
     * Serves both type 1 and type 2 rows, whose layouts carry the same four views.
     */
    private void bindAlbumViewHolder(AlbumViewHolder holder, final ArticleDetail article) {
        User user = article.getAuthor();
        String nickname = user == null ? "" : user.getNickname();
        holder.tvName.setText(nickname);
        holder.vHead.loadUserInfo(user);

        if (editMode) {
            holder.ivCheck.setVisibility(View.VISIBLE);

        } else {
            holder.ivCheck.setVisibility(View.GONE);
        }

        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                boolean significant = article.isEdit();
                article.setEdit(!significant);

                notifyDataSetChanged();
            }
        });

        if (article.isEdit()) {
            holder.ivCheck.setImageResource(R.mipmap.ic_check);

        } else {
            holder.ivCheck.setImageResource(R.mipmap.ic_uncheck);

        }

        // Shows the first image's thumbnail; when sizeOf reports no images, the empty string is
        // loaded instead.
        String thumbnail = "";
        if (ListUtil.sizeOf(article.getImages()) > 0) {
            thumbnail = ((ImageBean) article.getImages().get(0)).getThumbnail();
        }
        holder.vPhoto.load(thumbnail);

    }

    /**
     * Topic rows have no author, only the checkbox, first thumbnail, title and subtitle.
     */
    private void bindTopicViewHolder(TopicViewHolder holder, final ArticleDetail article) {
        if (editMode) {
            holder.ivCheck.setVisibility(View.VISIBLE);

        } else {
            holder.ivCheck.setVisibility(View.GONE);
        }

        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                boolean significant = article.isEdit();
                article.setEdit(!significant);

                notifyDataSetChanged();
            }
        });

        if (article.isEdit()) {
            holder.ivCheck.setImageResource(R.mipmap.ic_check);

        } else {
            holder.ivCheck.setImageResource(R.mipmap.ic_uncheck);

        }

        String thumbnail = "";
        if (ListUtil.sizeOf(article.getImages()) > 0) {
            thumbnail = ((ImageBean) article.getImages().get(0)).getThumbnail();
        }
        holder.vPhoto.load(thumbnail);

        holder.tvTitle.setText(article.getTitle());
        holder.tvSubtitle.setText(article.getSubTitle());

    }

    /**
     * index is the position taken from the row's tag. Type 1 previews just this article, as a
     * one-element list opened at 0; type 3 opens the topic list for the article's id; types 0 and
     * 2 open the article detail page for its id.
     */
    private void openItem(View view, int index, int viewType) {
        if (viewType == 1) {
            ArrayList<ArticleDetail> articles = new ArrayList<>(1);
            articles.add(getItem(index));
            PhotoPreviewInfoActivity.startActivity(context, view, articles, 0);

        } else if (viewType == 3) {
            TopicListActivity.startActivity(context, getItem(index).getId());

        } else {
            ArticleDetailActivity.startingActivity(context, getItem(index).getId());
        }
    }

    /**
     * Holder for type 1 and 2 rows; ButterKnife.bind fills the fields, so both layouts need all
     * four ids.
     */
    static class AlbumViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.v_head)
        UserHeadView vHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.v_photo)
        BqImageView vPhoto;

        AlbumViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type 3 rows, bound the same way.
     */
    static class TopicViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.v_photo)
        BqImageView vPhoto;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_subtitle)
        TextView tvSubtitle;

        TopicViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type 0 rows, the only ones carrying the attention view and a source label.
     */
    static class UploadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.v_head)
        UserHeadView vHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.v_attention)
        AttentionItemView vAttention;
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.iv_label)
        ImageView ivLabel;

        UploadViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

}
