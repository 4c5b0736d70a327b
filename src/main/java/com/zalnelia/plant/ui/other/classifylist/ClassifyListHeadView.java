/*
 * Header view for the category screen. It inflates its own layout into itself and binds the
 * background image, title, subtitle, description and a footer container. initInfo fills these from
 * a ClassifyInfo and loads the background by URL. addFooterView keeps at most one child in the
 * footer.
 */
package com.zalnelia.plant.ui.other.classifylist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.android.framework.image.BqImage;
import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.classify.ClassifyInfo;

public class ClassifyListHeadView extends RelativeLayout {
    @BindView(R.id.v_background)
    BqImageView vBackground;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.subtitle)
    TextView subtitle;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.footerview)
    LinearLayout footerview ;

    public ClassifyListHeadView(Context context) {
        super(context);
        // Every constructor runs initViews, so the children exist whether the view is built in
        // code or inflated from XML.
        initViews(context);
    }

    public ClassifyListHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ClassifyListHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(final Context context) {
        // Inflating with this as the root attaches the layout as children, so binding with this as
        // both target and source finds them.
        inflate(context, R.layout.view_content_head, this);
        ButterKnife.bind(this, this);
        vBackground.suggestResize(BqImage.Size.width, BqImage.Size.height);
    }

    public void initInfo(ClassifyInfo classifyInfo) {
        // A null info leaves the current header contents unchanged.
        if(classifyInfo != null){
            ImageBean imageBean = classifyInfo.getBackground();
            // A missing background image becomes an empty URL for load.
            String imageUrl = imageBean == null ? "" : imageBean.getUrl() ;
            title.setText(classifyInfo.getTitle());
            String subtitleStr = classifyInfo.getSubTitle() ;
            subtitle.setText(subtitleStr);
            content.setText(classifyInfo.getDescription());

            vBackground.load(imageUrl);
        }
    }

    public void addFooterView(View child) {
        if(child != null){
            // Clearing first keeps the footer to a single child. A null child leaves the existing
            // footer in place.
            footerview.removeAllViews() ;
            footerview.addView(child);
        }
    }
}
