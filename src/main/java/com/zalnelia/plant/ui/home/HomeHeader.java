/*
 * A vertical header view that inflates home_choiceness_head into itself, sized to the screen
 * width, and shows a TabHorizontalSort row. showItem supplies the row's items. Before showItem
 * runs, taps on the row go to the listener set through setClickListener. showItem replaces that
 * with a fixed mapping from item position to screen.
 */
package com.zalnelia.plant.ui.home;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.imp.MItemClickListener;
import com.zalnelia.plant.base.imp.MItemClickListenerAdapter;
import com.zalnelia.plant.base.manager.umeng.UMengManager;
import com.zalnelia.plant.data.TabHorizontalSortModel;
import com.zalnelia.plant.ui.find.album.AlbumActivity;
import com.zalnelia.plant.ui.find.encyclopedia.EncyclopediaActivity;
import com.zalnelia.plant.ui.find.planta.PlantAActivity;
import com.zalnelia.plant.ui.home.letters.LettersActivity;
import com.zalnelia.plant.widgets.mview.TabHorizontalSort;
import com.utils.ScreenUtils;

import java.util.List;

public class HomeHeader extends LinearLayout {
    @BindView(R.id.v_tabsort)
    TabHorizontalSort vTabsort;
    /**
     * May be null, in which case taps are ignored until showItem installs its own listener.
     */
    private MItemClickListener clickListener;

    public void setClickListener(MItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public HomeHeader(Context context) {
        super(context);
        init(context);
    }

    public HomeHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // The width comes from the screen, not from the parent, so the header spans the full
        // screen width.
        setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.home_choiceness_head, this);
        // Binds vTabsort from the layout inflated just above, so inflation must come first.
        ButterKnife.bind(this, this);
        vTabsort.setClickListener(new MItemClickListenerAdapter() {
            @Override
            public void onItemClick(View view, int position) {
                if (clickListener != null)
                    clickListener.onItemClick(view, position);
            }
        });
    }

    public void showItem(List<TabHorizontalSortModel> list) {
        vTabsort.setItems(list);
        // Each call installs a fresh listener, so calling showItem again keeps this same mapping.
        vTabsort.setClickListener(new MItemClickListenerAdapter() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions 0 to 3 each open one screen. Any other position opens nothing but is
                // still reported below. getContext() must be an Activity for these casts.
                if (position == 0)
                    EncyclopediaActivity.startActivity((Activity) getContext());
                else if (position == 1)
                    PlantAActivity.startActivity((Activity) getContext(), "");
                else if (position == 2)
                    LettersActivity.startActivity((Activity) getContext(), "letters");
                else if (position == 3)
                    AlbumActivity.startActivity((Activity) getContext());
                UMengManager.onEventFindClass((Activity) getContext(), position);
            }
        });
    }

}
