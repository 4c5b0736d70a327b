/*
 * Shows a title and a horizontally scrolling row of TagView chips, stacked vertically from
 * view_tag_horizontal. setSelectTag has to run before initTagList, because initTagList compares
 * each tag's id with the stored id to mark it selected. After building the row, it waits one
 * second and then smooth-scrolls to the matching chip.
 */
package com.zalnelia.plant.widgets.mview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.plant.R;
import com.zalnelia.plant.data.Tag;
import com.zalnelia.plant.data.takephoto.publish.Label;

import java.util.List;

/**
 * Description:水平展示的标签组
 */
public class TagHorizontalListView extends LinearLayout {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_value)
    LinearLayout llValue;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.hs_container)
    HorizontalScrollView hsContainer;

    /**
     * Set only by setSelectTag and compared against in initTagList; initTagList calls equals on
     * it, so it must be non-null by then.
     */
    private String selectedTagId;

    public TagHorizontalListView(Context context) {
        super(context);
        initView(context);
    }

    public TagHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TagHorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The layout is inflated into this view first, so the ids that ButterKnife.bind looks up
     * already exist.
     */
    private void initView(Context context) {
        inflate(context, R.layout.view_tag_horizontal, this);
        this.setOrientation(VERTICAL);

        ButterKnife.bind(this, this);
    }

    public void setSelectTag(Label selectLabelId) {
        this.selectedTagId = selectLabelId.getId();
    }

    /**
     * Each Tag's select flag is overwritten, so the list passed in ends up reflecting the current
     * selection.
     */
    public void initTagList(List<Tag> tags) {
        llValue.removeAllViews();
        int checkedIndex = 0;
        for (Tag tag : tags) {
            TagView tagView = new TagView(getContext());
            boolean same = selectedTagId.equals(tag.getId());
            tag.setSelect(same);
            tagView.initData(tag);
            llValue.addView(tagView);
            // childCount right after addView is the one-based position of the tag, and if several
            // tags match, the last one wins. Example: a match on the third tag gives 3, and the
            // runnable then reads getChildAt(2).
            if (same) {
                checkedIndex = llValue.getChildCount();
            }
        }
        final int finalCheckedIndex = checkedIndex;
        // The 1000 ms delay lets the row lay out first, so getLeft returns a measured position
        // when the runnable runs.
        llValue.postDelayed(new Runnable() {
            @Override
            public void run() {
                View childAt = llValue.getChildAt(finalCheckedIndex - 1);
                // no tag selected: nothing to scroll to
                if (childAt == null) {
                    return;
                }
                // Scrolls the strip so the child's left edge is at its start.
                hsContainer.smoothScrollTo(childAt.getLeft(), 0);
            }
        }, 1000);

    }
}
