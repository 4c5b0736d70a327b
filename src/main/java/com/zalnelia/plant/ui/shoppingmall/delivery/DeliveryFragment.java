/*
 * Shows the title and content strings from its arguments in two text views. The cancel icon closes
 * the hosting activity.
 */
package com.zalnelia.plant.ui.shoppingmall.delivery;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.BaseFragment;

public class DeliveryFragment extends BaseFragment {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    public static DeliveryFragment newInstance(Bundle args) {
        DeliveryFragment fragment = new DeliveryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.delivery_frag;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // The empty-string default covers a missing key, but getArguments() is null unless the
        // fragment was built through newInstance, and then this line throws.
        String title = getArguments().getString(DeliveryActivity.KEY_TITLE, "");
        String content = getArguments().getString(DeliveryActivity.KEY_CONTENT, "");

        // The views are assigned by the generated binding before EInit, so they are non-null here.
        tvTitle.setText(title);
        tvContent.setText(content);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Assumes the fragment is attached and its context is a BaseActivity; the cast fails for any
     * other host.
     */
    @OnClick(R.id.iv_cancel)
    void cancel() {
        ((BaseActivity)getContext()).finish();
    }

}
