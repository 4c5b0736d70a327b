/*
 * Gives each grid cell space at its right and bottom edges equal to the divider thickness, and
 * draws the theme's list divider in that space. The bottom strip runs under the right strip's
 * corner, and the right strip runs beside the cell. When the theme has no listDivider, both
 * methods return early and cells get no offset.
 */
package com.zalnelia.plant.widgets.listview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The theme's list divider (android:listDivider) right of and under every cell of a grid.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public DividerGridItemDecoration(Context context) {
        // The TypedArray is recycled straight after reading, since it has to be returned once the
        // drawable is obtained.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        int size = dividerSize();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // For example, with left 0, right 200, bottom 100 and size 2, the bottom strip covers
            // x 0..202 and y 100..102, filling the corner. The right strip then covers x 200..202
            // from top down to 100.
            divider.setBounds(left, bottom, right + size, bottom + size);
            divider.draw(c);
            divider.setBounds(right, top, right + size, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        int size = dividerSize();
        // Every cell, edge cells included, gets the same right and bottom offset.
        outRect.set(0, 0, size, size);
    }

    /**
     * A divider drawable without its own size (a plain colour) is drawn one pixel thick.
     */
    private int dividerSize() {
        // The larger intrinsic dimension is used for both strips, so a drawable 4 wide and 2 high
        // gives 4 on both axes.
        return Math.max(1, Math.max(divider.getIntrinsicHeight(), divider.getIntrinsicWidth()));
    }
}
