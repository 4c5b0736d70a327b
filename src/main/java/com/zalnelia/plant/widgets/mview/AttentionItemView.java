/*
 * Shows a post as a vertical block inflated from view_attention_item: the first image's thumbnail,
 * then the title, then the text. Each part is hidden when it has nothing to show. Both bindData
 * overloads end in the three-argument one, which highlights the keyword. setFormChoiceness must be
 * called before bindData to take effect, because the flag is read only while binding.
 */
package com.zalnelia.plant.widgets.mview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.ImageBean;
import com.utils.StringUtils;

import java.util.List;

/**
 * Body of a post in a feed row: its first picture, title and text. In the choiceness feed the row
 * shows the title itself, so this view leaves it out.
 */
public class AttentionItemView extends LinearLayout {

    private BqImageView vImage;
    private TextView tvTitle;
    private TextView tvContent;

    /**
     * When true, bindData hides the title whatever its value; the default is false.
     */
    private boolean formChoiceness;

    public AttentionItemView(Context context) {
        super(context);
        initView(context);
    }

    public AttentionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AttentionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_attention_item, this);
        vImage = (BqImageView) findViewById(R.id.v_image);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
    }

    public void setFormChoiceness(boolean formChoiceness) {
        this.formChoiceness = formChoiceness;
    }

    public void bindData(ArticleDetail article) {
        // Runs the full bind with searchColor 0 and no keyword.
        bindData(article, 0, null);
    }

    /**
     * The keyword inside title and text is drawn in searchColor; a searchColor of 0 highlights
     * nothing.
     */
    public void bindData(ArticleDetail article, int searchColor, String keyword) {
        // article must not be null. A null or empty image list hides the image view, so no empty
        // box is left in the row.
        List<ImageBean> images = article.getImages();
        if (images == null || images.isEmpty()) {
            vImage.setVisibility(GONE);
        } else {
            vImage.setVisibility(VISIBLE);
            // Only the first image is shown, as its thumbnail; any further images are ignored.
            vImage.load(images.get(0).getThumbnail());
        }
        String title = article.getTitle();
        // A blank title is hidden, as in the choiceness feed.
        if (formChoiceness || StringUtils.isBlank(title)) {
            tvTitle.setVisibility(GONE);
        } else {
            tvTitle.setVisibility(VISIBLE);
            // The view's current color is passed as the base color, so text outside the keyword
            // keeps the color the layout gives it.
            tvTitle.setText(Utils.charsColorPhrase(title, keyword, tvTitle.getCurrentTextColor(), searchColor));
        }
        String content = article.getContent();
        // Blank text hides the content view instead of leaving an empty line.
        if (StringUtils.isBlank(content)) {
            tvContent.setVisibility(GONE);
        } else {
            tvContent.setVisibility(VISIBLE);
            tvContent.setText(Utils.charsColorPhrase(content, keyword, tvContent.getCurrentTextColor(), searchColor));
        }
    }
}
