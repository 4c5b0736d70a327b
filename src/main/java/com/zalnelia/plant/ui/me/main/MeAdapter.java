/*
 * Shows a user's articles as cards in a grid, one ViewHolder per card. Each card shows the first
 * image of the article, sized to half the screen width with its height scaled from the image's own
 * width and height. The title and the body are each shown only when they are non-empty, and the
 * tag line appears only when both are hidden. Tapping a card opens the article's detail screen.
 */
package com.zalnelia.plant.ui.me.main;

import android.app.Activity;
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
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.takephoto.publish.Label;
import com.zalnelia.plant.ui.takephoto.articledetail.ArticleDetailActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.utils.ScreenUtils;

import java.util.Iterator;
import java.util.List;

public class MeAdapter extends BaseRecyclerAdapter<ArticleDetail, MeAdapter.ViewHolder> {

    /**
     * Target picture width in pixels, computed once when the adapter is built; every picture
     * height is derived from it.
     */
    private int halfScreenWidth;

    public MeAdapter() {
        // Shifting right by one halves the screen width and rounds down, e.g. 1081 px gives 540.
        halfScreenWidth = ScreenUtils.getScreenWidth(App.getInstance()) >> 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.me_diary_item, parent, false));
        // The resize hint is set once per created holder, not on every bind.
        viewHolder.vPic.suggestResize(BqImage.b.a, BqImage.b.b);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final ArticleDetail detail = getItem(position);
        /***************************************照片*******************************************/
        List<ImageBean> imageBeen = detail == null ? null : detail.getImages();
        // Only the first image of an article is shown; a null or empty image list hides the
        // picture.
        ImageBean imageBean = imageBeen == null || imageBeen.size() == 0 ? null : imageBeen.get(0);
        if (null != imageBean) {
            holder.vPic.setVisibility(View.VISIBLE);
            holder.vPic.load(imageBean.getThumbnail());
            // The cast requires the picture's layout params to be LinearLayout params; only the
            // height is replaced, and the width stays as the layout sets it.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.vPic.getLayoutParams();
            // For a 800×600 image and a half width of 540, the height becomes 540 × 600 / 800 =
            // 405.
            layoutParams.height = computeScaledHeight(imageBean.getWidth(), imageBean.getHeight(), halfScreenWidth);
            holder.vPic.setLayoutParams(layoutParams);
        } else {
            // Hiding the picture here also stops a recycled holder from keeping the previous
            // article's picture.
            holder.vPic.setVisibility(View.GONE);
        }
        /***************************************标题*******************************************/
        String title = detail.getTitle();
        if (title == null || title.length() == 0) {
            holder.tvTitle.setVisibility(View.GONE);
        } else {
            holder.tvTitle.setText(title);
            holder.tvTitle.setVisibility(View.VISIBLE);
        }
        /*****************************************正文*****************************************/
        String content = detail.getContent();
        if (content == null || content.length() == 0) {
            holder.tvContent.setVisibility(View.GONE);
        } else {
            holder.tvContent.setText(content);
            holder.tvContent.setVisibility(View.VISIBLE);
        }
        /*************************************内容标签****************************************/
        if (holder.tvContent.getVisibility() == View.GONE && holder.tvTitle.getVisibility() == View.GONE) {
            StringBuilder stringBuilder = new StringBuilder();
            Iterator<Label> iterator = detail.getTags().iterator();
            while (iterator.hasNext()) {
                // Tag names are joined with a space between them.
                stringBuilder.append(iterator.next().getName());
                if (iterator.hasNext()) stringBuilder.append(" ");
            }
            holder.tvTags.setText(stringBuilder.toString());
            holder.tvTags.setVisibility(View.VISIBLE);
        } else {
            holder.tvTags.setVisibility(View.GONE);
        }
        // A new listener is set on every bind so a recycled row opens the article it shows now;
        // the view's context is cast to Activity.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                ArticleDetailActivity.startingActivity((Activity) view.getContext(), detail.getId());
            }
        });

    }

    /**
     * Keeps the aspect ratio as destWidth × originHeight / originWidth in float, then truncates
     * toward zero; with a zero originWidth the float result is infinite or NaN, which the int cast
     * turns into Integer.MAX_VALUE or 0.
     */
    private int computeScaledHeight(float originWidth, float originHeight, int destWidth) {
        return (int) (destWidth * originHeight / originWidth);
    }


    /**
     * The fields are filled by the Butter Knife binding in the constructor, so they are ready
     * before onBindViewHolder uses them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_tags)
        TextView tvTags;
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
