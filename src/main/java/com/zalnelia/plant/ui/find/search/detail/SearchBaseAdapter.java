/*
 * Holds the state that every search-result adapter shares: the hosting activity, the current
 * search keyword and the highlight colour. Subclasses read these through the getters when they
 * bind rows, so a keyword set with setKeyword reaches rows bound after the change.
 */
package com.zalnelia.plant.ui.find.search.detail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseRecyclerAdapter;

public abstract class SearchBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<T, VH> {

    private String keyword;
    private Activity activity;
    /**
     * Starts as the theme text colour and can be replaced with setSearchColor; subclasses pass it
     * on when drawing matched text.
     */
    private int searchColor;

    public SearchBaseAdapter(Activity activity) {
        super();
        this.activity = activity;
        // Reads the colour through the application-wide instance rather than the activity, so it
        // does not depend on the activity's own resources.
        this.searchColor = App.getInstance().getResources().getColor(R.color.textcolor_theme);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getSearchColor() {
        return searchColor;
    }

    public void setSearchColor(int searchColor) {
        this.searchColor = searchColor;
    }
}
