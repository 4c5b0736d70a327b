/*
 * A vertical header for the choiceness list, sized to the full screen width, that holds one
 * TabHorizontalSort row of items. Clicks on that row are forwarded to whatever listener
 * setClickListener last stored, and are ignored while none is set. showItem hands a new item list
 * to the row.
 */
package com.zalnelia.plant.ui.home.choiceness;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.imp.MItemClickListener;
import com.zalnelia.plant.base.imp.MItemClickListenerAdapter;
import com.zalnelia.plant.data.TabHorizontalSortModel;
import com.zalnelia.plant.widgets.mview.TabHorizontalSort;
import com.utils.ScreenUtils;

import java.util.List;

public class HomeChoicenessHeader extends LinearLayout {


    private MItemClickListener clickListener;

    @BindView(R.id.v_tabsort) TabHorizontalSort vTabsort;

    public void setClickListener(MItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public HomeChoicenessHeader(Context context) {
        super(context);
        initView(context);
    }

    public HomeChoicenessHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeChoicenessHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // Layout params are fixed here so that the header spans the full screen width regardless
        // of the parent that later adds it.
        setLayoutParams(new LayoutParams(ScreenUtils.getScreenWidth(getContext()), LayoutParams.WRAP_CONTENT));

        // Inflation must come before binding, because vTabsort exists only once the layout has
        // been inflated into this view.
        inflate(context, R.layout.home_choiceness_head, this);
        ButterKnife.bind(this, this);

        // The inner listener reads clickListener at click time, so a listener set after
        // construction, as the fragment does, still receives clicks.
        vTabsort.setClickListener(new MItemClickListenerAdapter() {
            @Override
            public void onItemClick(View view, int position) {
                if (clickListener != null) {
                    clickListener.onItemClick(view, position);
                }
            }

        });
    }

    public void showItem(List<TabHorizontalSortModel> list) {
        vTabsort.setItems(list);

    }
}
