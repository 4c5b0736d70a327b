/*
 * Builds the footer shown when the Me list is empty: a vertical layout as wide as the screen,
 * holding an upload placeholder whose taps are passed to a listener set by the owner. Every
 * constructor runs the same setup, and a tap before setListener does nothing.
 */
package com.zalnelia.plant.ui.me.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.imp.MCallBackListener;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.empty.EmptyEnum;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.utils.ScreenUtils;

public class MeMainFooter extends LinearLayout {

    /**
     * Null until setListener is called; the click handler checks for this.
     */
    private MCallBackListener mCallBackListener;

    public void setListener(MCallBackListener mCallBackListener) {
        this.mCallBackListener = mCallBackListener;
    }

    public MeMainFooter(Context context) {
        super(context);
        initView(context);
    }

    public MeMainFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public MeMainFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        // The width is the full screen, not the parent's width, so the footer spans both grid
        // columns; the height matches the parent.
        LayoutParams layoutParams = new LayoutParams(ScreenUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.me_main_footer, this);

        EmptyBaseView vUpload = (EmptyBaseView) findViewById(R.id.iv_upload);
        // DIARY picks the placeholder's empty-state content.
        vUpload.emptyView(EmptyEnum.DIARY);
        vUpload.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (mCallBackListener != null) {
                    // The callback carries no data, so null is passed.
                    mCallBackListener.onCallBack(null);
                }
            }
        });
    }


}
