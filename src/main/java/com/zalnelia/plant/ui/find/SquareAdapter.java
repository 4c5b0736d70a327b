/*
 * Displays ArticleDetail items in a RecyclerView, one card per item, with a title, content, a
 * label row and a first image. onCreateViewHolder inflates the card and installs a click listener
 * once per holder. onBindViewHolder fills the card and stores the adapter position as the view's
 * tag; the listener reads that tag back to report the clicked position to the MItemClickListener.
 * The image height is scaled so the image keeps its aspect ratio at half the screen width.
 */
package com.zalnelia.plant.ui.find;

import android.content.Context;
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
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseRecyclerAdapter;
import com.zalnelia.plant.base.imp.MItemClickListener;
import com.zalnelia.plant.base.util.ListUtil;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.ImageBean;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.utils.ScreenUtils;
import com.utils.StringUtils;

import java.util.ArrayList;

/**
 * 广场列表适配器
 */
public class SquareAdapter extends BaseRecyclerAdapter<ArticleDetail, SquareAdapter.ViewHolder> {

    /**
     * Half the screen width in pixels, fixed at construction; on a 1080-pixel-wide screen the
     * shift gives 540.
     */
    private int halfScreenWidth;
    /**
     * May stay null; clicks are then ignored.
     */
    private MItemClickListener itemClickListener;

    public void setItemClickListener(MItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SquareAdapter(Context context) {
        halfScreenWidth = ScreenUtils.getScreenWidth(context) >> 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_square_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(root);
        viewHolder.vIcon.suggestResize(BqImage.Size.width, BqImage.Size.height);
        // The listener is created once per holder and reused across rebinds, so it reads the
        // position from the tag at click time instead of capturing it.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (itemClickListener != null) {
                    // The tag holds the position from the last bind, set at the end of
                    // onBindViewHolder.
                    int position = (Integer) v.getTag();
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        ArticleDetail detail = getItem(position);

        String title = detail.getTitle();
        boolean noTitle = StringUtils.isBlank(title);

        if (noTitle) {
            holder.tvTitle.setVisibility(View.GONE);
        } else {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(title);
        }

        String content = detail.getContent();
        boolean noContent = StringUtils.isBlank(content);

        if (noContent) {
            holder.tvContent.setVisibility(View.GONE);
        } else {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(content);
        }

        // Examples: a title alone shows the title and hides both the line and the label row; with
        // neither title nor content and non-blank labels, the line and the label row both show;
        // with neither and blank labels, only the line shows.
        boolean noTitleAndContent = noContent && noTitle;
        // title和content都不存在才显示线
        holder.line.setVisibility(noTitleAndContent ? View.VISIBLE : View.GONE);

        // title和content都没有的情况展示label
        String labels = detail.getLabelsStr();
        boolean showLabel = noTitleAndContent && StringUtils.isNotBlank(labels);
        if (showLabel) {
            holder.llLabel.setVisibility(View.VISIBLE);
            holder.tvLabel.setText(labels);
        } else {
            holder.llLabel.setVisibility(View.GONE);
        }

        ArrayList<ImageBean> images = detail.getImages();
        // With no images the image view is hidden, so a recycled holder does not show the
        // previous item's image.
        if (ListUtil.isNotEmpty(images)) {
            holder.vIcon.setVisibility(View.VISIBLE);
            ImageBean bean = images.get(0);
            // The cast requires the image view's parent to be a LinearLayout; only the height is
            // changed, and the width comes from the layout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.vIcon.getLayoutParams();
            // For an 800x600 image on a 1080-pixel screen: 540 * 600 / 800 = 405 pixels tall.
            int height = scaleHeight(bean.getWidth(), bean.getHeight(), halfScreenWidth);
            params.height = height;
            holder.vIcon.setLayoutParams(params);
            holder.vIcon.load(bean.getThumbnail());
        } else {
            holder.vIcon.setVisibility(View.GONE);
        }

        holder.itemView.setTag(position);
        holder.vIcon.setTag(position);
    }

    /**
     * Keeps the aspect ratio as targetWidth * height / width, computed in float and truncated
     * toward zero by the cast.
     */
    private int scaleHeight(float width, float height, int targetWidth) {
        return (int) (targetWidth * height / width);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_icon)
        BqImageView vIcon;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.tv_label)
        TextView tvLabel;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ll_label)
        LinearLayout llLabel;

        ViewHolder(View thisView) {
            super(thisView);
            ButterKnife.bind(this, thisView);
        }
    }
}
