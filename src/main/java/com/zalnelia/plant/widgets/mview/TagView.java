/*
 * A chip that shows one Tag's name; a selected tag gets deep green text on a shallow green
 * background. Tapping the title does not call a listener. It posts a LettersTagEvent carrying the
 * tag's id to the default EventBus, so selection is handled by whatever subscribes to that event.
 */
package com.zalnelia.plant.widgets.mview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.plant.R;
import com.zalnelia.plant.data.Tag;
import com.zalnelia.plant.data.eventbus.LettersTagEvent;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.greenrobot.eventbus.EventBus;

public class TagView extends RelativeLayout {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindColor(R.color.tag_green_color_shallow)
    int greenShallow;
    @BindColor(R.color.tag_green_color_deep)
    int greenDeep;

    public TagView(Context context) {
        super(context);
        initView(context);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_find_letters_tag, this);
        // The padding values are raw pixels, 10 on each side, and are not converted from dp.
        setPadding(10, 10, 10, 10);
        ButterKnife.bind(this, this);
    }

    /**
     * Colors are only applied to selected tags. An unselected tag keeps whatever colors the layout
     * gives it.
     */
    public void initData(final Tag tag) {
        tvTitle.setText(tag.getName());
        if (tag.isSelect()) {
            tvTitle.setTextColor(greenDeep);
            tvTitle.setBackgroundColor(greenShallow);
        }
        tvTitle.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The final tag is captured, and its id is read at click time.
                EventBus.getDefault().post(new LettersTagEvent(tag.getId()));
            }
        });
    }
}
