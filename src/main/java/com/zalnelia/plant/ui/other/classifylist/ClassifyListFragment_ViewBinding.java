/*
 * Connects ClassifyListFragment's annotated fields to views in its inflated layout and to a
 * dimension resource, and clears them again. The constructor looks up each required view by ID and
 * type and reads the header height. unbind nulls the view fields and may run only once.
 */
package com.zalnelia.plant.ui.other.classifylist;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

public class ClassifyListFragment_ViewBinding implements Unbinder {
    private ClassifyListFragment target;

    public ClassifyListFragment_ViewBinding(ClassifyListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when a view with this ID is missing or has another type.
        // The quoted field name identifies the field in that error.
        target.prRecycler = Utils.findRequiredViewAsType(source, R.id.pr_classify_recycler, "field 'prRecycler'", PullToRefreshRecyclerView.class);
        target.vLetterHead = Utils.findRequiredViewAsType(source, R.id.v_head, "field 'vLetterHead'", ClassifyListHeadView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);

        Context context = source.getContext();
        Resources resources = context.getResources();
        // Read as whole pixels, which is the unit updateToolbarAlpha divides the app bar offset
        // by.
        target.actionbarStatusbarHeight = resources.getDimensionPixelSize(R.dimen.actionbar_statusbar_height);
    }

    @Override
    public void unbind() {
        ClassifyListFragment target = this.target;
        // The first call clears target, so a second unbind throws. The dimension field keeps its
        // value.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.prRecycler = null;
        target.vLetterHead = null;
        target.appBarLayout = null;
    }
}
