/*
 * Hosts the order confirmation screen. Both launchers pass the chosen items as a parcelable list
 * under "data", and EInit hands that list to a new ShoppingMallOrderConfirmFragment unless one
 * already exists. EInit also attaches the presenter and sets the toolbar. Child screens report
 * back through onActivityResult: request 0 returns a coupon and request 1 returns an address plus
 * an optional deleted id, both under "value". Each result is passed on to the fragment. The screen
 * asks for login while App holds no user.
 */
package com.zalnelia.plant.ui.shoppingmall.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;
import com.zalnelia.plant.data.ShoppingItem;
import com.zalnelia.plant.data.eventbus.CouponEvent;
import com.zalnelia.plant.data.shopping.ShoppingAddress;
import com.zalnelia.plant.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物订单确认页面
 */

public class ShoppingMallOrderConfirmActivity extends BaseActivity {
    private ShoppingMallOrderConfirmFragment fragment;
    public static final String ORDER_DATA = "data";
    public static final int REQUEST_CODE = 0;
    public static final int REQUEST_ADDRESS_CODE = 1;
    public static final String VALUE = "value";
    public static final String REQUEST_KEY_DELETE_ID = "delete_id";

    /**
     * The list must be an ArrayList of Parcelable items at runtime; any other List implementation
     * fails the cast with ClassCastException.
     */
    public static void startOrderFromCart(Activity activity, List<ShoppingItem> list) {
        Intent mIntent = new Intent(activity, ShoppingMallOrderConfirmActivity.class);
        mIntent.putParcelableArrayListExtra(ShoppingMallOrderConfirmActivity.ORDER_DATA, (ArrayList<? extends Parcelable>) list);
        activity.startActivity(mIntent);
    }

    /**
     * Identical to startOrderFromCart: the items go under the same key and are started without a
     * request code.
     */
    public static void startOrderFromDetails(Activity activity, List<ShoppingItem> list) {
        Intent mIntent = new Intent(activity, ShoppingMallOrderConfirmActivity.class);
        mIntent.putParcelableArrayListExtra(ShoppingMallOrderConfirmActivity.ORDER_DATA, (ArrayList<? extends Parcelable>) list);
        activity.startActivity(mIntent);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        fragment = (ShoppingMallOrderConfirmFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = ShoppingMallOrderConfirmFragment.newInstance(getIntent().getParcelableArrayListExtra(ORDER_DATA));
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        new ShoppingMallOrderConfirmPresenter(fragment);

        setToolbarLeft(R.mipmap.ic_back);
        setToolbarLeftStr(R.string.back);
        setToolbarIntermediateStr(getString(R.string.shopping_ensure_order));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 marks the coupon screen's result; the child must call setResult with
        // RESULT_OK and an Intent carrying extras.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // Assumes the returned Intent is non-null whenever the result is RESULT_OK.
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                CouponEvent value = (CouponEvent) bundle.getParcelable(VALUE);
                fragment.setCouponValue(value);
            }
        }
        // Request code 1 marks the address screen's result; it uses the same "value" key as the
        // coupon result, but the key holds a ShoppingAddress here.
        if (requestCode == REQUEST_ADDRESS_CODE && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                ShoppingAddress value = (ShoppingAddress) bundle.getParcelable(VALUE);
                // getString returns null when the child sent no deleted id, and that null is
                // passed on to the fragment unchanged.
                String delete_id = bundle.getString(REQUEST_KEY_DELETE_ID);
                fragment.showDefaultAddress(value, delete_id);
            }
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }

    @Override
    public boolean isNeedLogin() {
        // Login is required exactly when App has no stored user.
        return App.getInstance().getUser_2() == null;
    }

    @Override
    public void onLogin() {
        // Passes null as the login callback before opening the login screen.
        LoginActivity.setCallBackListener(null);
        LoginActivity.startActivity(this);
    }
}
