/*
 * Wires SearchContentView's annotated fields to its inflated layout. Each view is looked up by id
 * and checked for type, the two "more" links get click listeners that call moreUser and morePlant,
 * and the color and dimensions are read from resources. unbind reverses the view part by nulling
 * every view field and removing the two click listeners, and it may run only once.
 */
package com.zalnelia.plant.ui.find.search;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.wefika.flowlayout.FlowLayout;

public class SearchContentView_ViewBinding implements Unbinder
{
    private SearchContentView view;

    private View userMoreView;

    private View plantMoreView;

    /**
     * With one argument, the view is both the target and the place its children are searched.
     */
    public SearchContentView_ViewBinding(SearchContentView view) {
        this(view, view);
    }

    public SearchContentView_ViewBinding(final SearchContentView view, View source) {
        this.view = view;
        view.labelTitle = Utils.findRequiredViewAsType(source, R.id.label_title, "field 'labelTitle'", TextView.class);
        view.labelContent = Utils.findRequiredViewAsType(source, R.id.label_content, "field 'labelContent'", FlowLayout.class);
        view.userTitle = Utils.findRequiredViewAsType(source, R.id.user_title, "field 'userTitle'", TextView.class);
        view.userContent = Utils.findRequiredViewAsType(source, R.id.user_content, "field 'userContent'", RecyclerView.class);
        // user_more backs both a field and a click method, so it is found once, cast separately
        // and kept in userMoreView so unbind can remove its listener.
        View userMoreView = Utils.findRequiredView(source, R.id.user_more, "field 'userMore' and method 'moreUser'");
        view.userMore = Utils.castView(userMoreView, R.id.user_more, "field 'userMore'", TextView.class);
        this.userMoreView = userMoreView;
        // ButterKnife's debouncing listener calls moreUser through doClick. This is the listener
        // that a later setUserMoreClickListener call replaces.
        userMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                view.moreUser();
            }
        });
        view.plantTitle = Utils.findRequiredViewAsType(source, R.id.plant_title, "field 'plantTitle'", TextView.class);
        view.plantContent = Utils.findRequiredViewAsType(source, R.id.plant_content, "field 'plantContent'", RecyclerView.class);
        View plantMoreView = Utils.findRequiredView(source, R.id.plant_more, "field 'plantMore' and method 'morePlant'");
        view.plantMore = Utils.castView(plantMoreView, R.id.plant_more, "field 'plantMore'", TextView.class);
        this.plantMoreView = plantMoreView;
        plantMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                view.morePlant();
            }
        });
        view.lineLabel = Utils.findRequiredView(source, R.id.line_label, "field 'lineLabel'");
        view.lineUser = Utils.findRequiredView(source, R.id.line_user, "field 'lineUser'");
        view.linePlant = Utils.findRequiredView(source, R.id.line_plant, "field 'linePlant'");
        // Resources come from the source view's context. getDimensionPixelSize turns each
        // dimension into a whole pixel count, and ContextCompat.getColor resolves the color on
        // every API level.
        Context context = source.getContext();
        Resources res = context.getResources();
        view.themeTextColor = ContextCompat.getColor(context, R.color.textcolor_theme);
        view.contentGapSmall = res.getDimensionPixelSize(R.dimen.content_gap_small);
        view.contentGap = res.getDimensionPixelSize(R.dimen.content_gap);
        view.fontMedium = res.getDimensionPixelSize(R.dimen.font_medium);
    }

    @Override
    public void unbind() {
        SearchContentView view = this.view;
        // A second unbind finds the target already null and throws instead of clearing again.
        if (view == null) throw new IllegalStateException("Bindings already cleared.");
        this.view = null;

        view.labelTitle = null;
        view.labelContent = null;
        view.userTitle = null;
        view.userContent = null;
        view.userMore = null;
        view.plantTitle = null;
        view.plantContent = null;
        view.plantMore = null;
        view.lineLabel = null;
        view.lineUser = null;
        view.linePlant = null;

        // Removing the listeners means the two link views no longer hold the anonymous listeners,
        // which refer to the target view.
        userMoreView.setOnClickListener(null);
        userMoreView = null;
        plantMoreView.setOnClickListener(null);
        plantMoreView = null;
    }
}
