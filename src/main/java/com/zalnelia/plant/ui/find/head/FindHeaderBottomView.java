/*
 * Footer tile appended after the topic and tag rows in the find header. It inflates its layout,
 * lets ButterKnife fill the annotated fields, and gives the container a gray-edged background.
 * setBigWidth then resizes the container to the two bound dimensions for the topic row.
 */
package com.zalnelia.plant.ui.find.head;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.plant.R;

public class FindHeaderBottomView extends RelativeLayout {

    /**
     * Both dimensions are read in pixels at bind time, and setBigWidth applies them as the
     * container's width and height.
     */
    @BindDimen(R.dimen.find_topic_item_height)
    int width;

    @BindDimen(R.dimen.find_topic_item_height_padding)
    int height;

    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.v_1)
    TextView v1;
    @BindView(R.id.v_2)
    View v2;
    @BindView(R.id.v_3)
    TextView v3;


    public FindHeaderBottomView(Context context) {
        super(context);
        init(context);
    }

    public FindHeaderBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FindHeaderBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.find_header_bottom_view, this);
        // Binding must follow inflation so the ids exist. llContainer is null before this line.
        ButterKnife.bind(this, this);

        llContainer.setBackgroundResource(R.drawable.et_edge_gray);
    }

    public void setBigWidth() {
        // Casts the container's params to RelativeLayout params, as the container sits inside this
        // RelativeLayout, and requestLayout applies the new size.
        RelativeLayout.LayoutParams params = (LayoutParams) llContainer.getLayoutParams();
        params.width = width;
        params.height = height;
        llContainer.setLayoutParams(params);
        requestLayout();
    }
}
