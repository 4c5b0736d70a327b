/*
 * Makes a RecyclerView size itself to its content by measuring every adapter item itself.
 * onMeasure asks measureChild for each position. measureChild takes the view from the recycler,
 * measures it, writes its size plus margins into the shared childSize array and recycles it. Along
 * the orientation the sizes are summed; across it the first item's size is used. Any dimension not
 * given as EXACTLY is replaced by that result.
 */
package com.zalnelia.plant.base.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自定义LinearLayoutManager解决RecyclerView的特定高度
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = "FullyLinearLayoutManager";

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Scratch buffer reused for every item: index 0 holds width plus left and right margins, index
     * 1 holds height plus top and bottom margins.
     */
    private int[] childSize = new int[2];

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        //获取支持的宽高模式
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);

        //获取父布局的宽高
        int sizeWidth = View.MeasureSpec.getSize(widthSpec);
        int sizeHeight = View.MeasureSpec.getSize(heightSpec);

        //遍历适配器的所有view，测量子view的宽高
        //测量这些view的宽度
        int targetWidth = 0;
        //测量这些view的高度
        int targetHeight = 0;
        // Every adapter item is measured on each pass, not only the visible ones, so cost grows
        // with the item count.
        for (int i = 0; i < getItemCount(); i++) {
            //测量之前改变itemView的宽高
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);

            // Example: three vertical items 40, 50 and 60 px tall, with the first item 300 px
            // wide, give a height of 150 and a width of 300.
            if (getOrientation() == RecyclerView.HORIZONTAL) {
                //水平时
                targetWidth = targetWidth + childSize[0];
                // The cross-axis size comes from item 0 alone; a wider or taller later item is not
                // taken into account.
                if (i == 0)
                    targetHeight = childSize[1];
            } else {
                //垂直时
                targetHeight = targetHeight + childSize[1];
                if (i == 0)
                    targetWidth = childSize[0];
            }
        }

        //如果高度被设置为wrap_content
        if (heightMode != View.MeasureSpec.EXACTLY) {
            // AT_MOST and UNSPECIFIED both take the computed size, even when it is larger than the
            // limit the parent passed.
            sizeHeight = targetHeight;

        }

        //如果测量的宽度被设置为wrap_content
        if (widthMode != View.MeasureSpec.EXACTLY) {
            sizeWidth = targetWidth;
        }

        // With no items, any dimension that is not EXACTLY becomes 0.
        setMeasuredDimension(sizeWidth, sizeHeight);
    }

    /**
     * Measures the view at the given position. Any failure is swallowed and childSize keeps its
     * previous values.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] childSize) {
        try {
            View view = recycler.getViewForPosition(position);

            //进行测量
            if (view != null) {
                //获取view的布局
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

                //获取子view的宽高的测量值
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                // getChildMeasureSpec combines the item's own layout width or height with this
                // manager's padding.
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);

                //通过测量规格进行测量
                view.measure(childWidthSpec, childHeightSpec);

                //保存测试高度和宽度
                childSize[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                childSize[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;

                //回收该View
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
