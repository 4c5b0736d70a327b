/*
 * Fills a horizontal LinearLayout with at most four equal-width tab cells. Each cell is inflated
 * from view_tabhorizontalsort_item and filled from one TabHorizontalSortModel with an icon, an
 * optional title and an optional subtitle with its background. Every cell is tagged with its
 * zero-based position, and one shared click handler reads that tag back and passes it to the
 * listener from setClickListener. setRedDotStatus finds cells by the same child index, so it only
 * works once setItems has built them.
 */
package com.zalnelia.plant.widgets.mview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.imp.MItemClickListener;
import com.zalnelia.plant.data.TabHorizontalSortModel;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.utils.StringUtils;

import java.util.List;

public class TabHorizontalSort extends LinearLayout {
    public void setClickListener(MItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Read when a click happens, not when the cell is built, so it can be set before or after
     * setItems. While it is null, clicks only reach VdsAgent.
     */
    private MItemClickListener clickListener;

    public TabHorizontalSort(Context context) {
        super(context);
    }

    public TabHorizontalSort(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabHorizontalSort(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * position is the child index, which matches the tag that setItems gave the cell. status is a
     * View visibility constant such as VISIBLE or GONE, and it is applied to the red_dot view
     * inside that cell.
     */
    public void setRedDotStatus(int position, int status) {
        View childView = getChildAt(position);
        childView.findViewById(R.id.red_dot).setVisibility(status);
    }

    /**
     * A null or empty list returns before removeAllViews, so the cells already shown stay. Any
     * other list replaces every cell.
     */
    public void setItems(List<TabHorizontalSortModel> models) {
        if (models == null || models.size() <= 0) {
            return;
        }
        removeAllViews();
        int count = 0;
        for (TabHorizontalSortModel model : models) {
            // Inflated without a parent, so the cell's layout params come only from the
            // LinearLayout.LayoutParams built below before addView.
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_tabhorizontalsort_item, null);
            String icon = StringUtils.isBlank(model.getIconUrl()) ? "res:///" + model.getIcon() : model.getIconUrl();
            BqImageView pic = (BqImageView) layout.findViewById(R.id.icon);
            // iconSize is a dimension resource ID, and 0 or less keeps the layout's size. Only the
            // width is changed; the height stays as the layout sets it.
            int iconSize = model.getIconSize();
            if (iconSize > 0) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pic.getLayoutParams();
                layoutParams.width = (int) getResources().getDimension(iconSize);
                pic.setLayoutParams(layoutParams);
            }
            pic.load(icon);
            TextView title = (TextView) layout.findViewById(R.id.title);
            TextView subTitle = (TextView) layout.findViewById(R.id.sutitle);
            // getIconPadding is also a dimension resource ID. Its pixel value is applied to all
            // four sides of the title view, not to the icon.
            if (model.getIconPadding() > 0) {
                int padding = (int) getResources().getDimension(model.getIconPadding());
                title.setPadding(padding, padding, padding, padding);
            }

            String titleStr = model.getTitle();
            String subTitleStr = model.getSuTitle();
            if (StringUtils.isBlank(titleStr)) {
                title.setVisibility(GONE);
            } else {
                // The size resource is resolved to pixels and passed with COMPLEX_UNIT_PX, so
                // TextView does not scale it a second time.
                if (model.getTextSize() > 0) {
                    int textSize = getResources().getDimensionPixelSize(model.getTextSize());
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                int textColor = model.getTextColor();
                // textColor is a color resource ID resolved through getResources, and a value of 0
                // or less keeps the layout's color.
                if (textColor > 0) {
                    title.setTextColor(getResources().getColor(textColor));
                }
                title.setVisibility(VISIBLE);
                title.setText(model.getTitle());
            }
            // The subtitle uses the same size and color resources as the title. A blank subtitle
            // hides both the text and its sutitle_bg background.
            if (StringUtils.isBlank(subTitleStr)) {
                subTitle.setVisibility(GONE);
                layout.findViewById(R.id.sutitle_bg).setVisibility(GONE);
            } else {
                if (model.getTextSize() > 0) {
                    int textSize = getResources().getDimensionPixelSize(model.getTextSize());
                    subTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                int textColor = model.getTextColor();
                if (textColor > 0) {
                    subTitle.setTextColor(getResources().getColor(textColor));
                }
                subTitle.setVisibility(VISIBLE);
                layout.findViewById(R.id.sutitle_bg).setVisibility(VISIBLE);
                subTitle.setText(model.getSuTitle());
            }
            // The loop position is stored as a boxed Integer and unboxed in onClick, so the
            // listener gets the index of the model in the list.
            layout.setTag(count);
            layout.setOnClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (clickListener != null) {
                        int position = (int) view.getTag();
                        clickListener.onItemClick(view, position);
                    }
                }
            });
            // A width of 0 with weight 1 splits the row equally. With four cells, each one gets a
            // quarter of the width.
            LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            layoutParams.gravity = Gravity.CENTER;
            addView(layout, layoutParams);
            count++;
            // count is raised after each addView, so it reaches 4 on the fourth cell and the loop
            // stops there. Any further models are ignored.
            if (count > 3) {
                break;
            }
        }
    }
}
