/*
 * Hosts the order detail screen. The activity puts a ShoppingMallOrderFragment in the content
 * frame and attaches a ShoppingMallOrderPresenter to it. It sets up a toolbar whose left button
 * goes back and whose right button calls the fragment's showCall. Both launchers pass the order id
 * under "id". The details launcher also sets the "type" flag, and with that flag set, back
 * navigation opens ShoppingMallMyOrderActivity before this screen finishes.
 */
package com.zalnelia.plant.ui.shoppingmall.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;
import com.zalnelia.plant.ui.me.order.ShoppingMallMyOrderActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 购物订单详情
 */

public class ShoppingMallOrderActivity extends BaseActivity {
    private ShoppingMallOrderFragment fragment;
    public static final String ORDER_ID = "id";
    public static final String FORM_TYPE = "type";
    public static final String KEY_DATA = "data";

    /**
     * Starts the screen from a fragment with request code 1, so that fragment's onActivityResult
     * gets the result. No "type" flag is set, so back only finishes.
     */
    public static void startOrderFromList(Fragment fragment, String id) {
        Intent mIntent = new Intent(fragment.getContext(), ShoppingMallOrderActivity.class);
        mIntent.putExtra(ORDER_ID, id);
        fragment.startActivityForResult(mIntent, 1);
    }

    public static void startOrderFromDetails(Activity activity, String id) {
        Intent mIntent = new Intent(activity, ShoppingMallOrderActivity.class);
        mIntent.putExtra(ORDER_ID, id);
        // Setting this flag to true is what makes onBackPressed open the user's order list.
        mIntent.putExtra(FORM_TYPE, true);
        activity.startActivity(mIntent);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // After recreation the fragment manager may already hold the fragment, so a new one is
        // only created and added when none is found; otherwise a second copy would be stacked in
        // the frame.
        fragment = (ShoppingMallOrderFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = ShoppingMallOrderFragment.newInstance(getIntent().getStringExtra(ORDER_ID));
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        // The presenter is built against whichever fragment instance is current, and this activity
        // keeps no reference to it.
        new ShoppingMallOrderPresenter(fragment);

        setToolbarLeft(R.mipmap.ic_back);
        setToolbarLeftStr(R.string.back);
        setToolbarIntermediateStr(getString(R.string.shopping_order_detail));
        setToolbarLeftOnClick(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onBackPressed();
            }
        });
        setToolbarRight(R.mipmap.ic_chat);
        setToolbarRightStr(R.string.shopping_service);
        setToolbarRightOnClick(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                fragment.showCall();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Defaults to false, so only launches through startOrderFromDetails redirect to the order
        // list.
        if (getIntent().getBooleanExtra(FORM_TYPE, false)) {
            ShoppingMallMyOrderActivity.startOrderFromMe(this);
        }
        finish();
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }
}
