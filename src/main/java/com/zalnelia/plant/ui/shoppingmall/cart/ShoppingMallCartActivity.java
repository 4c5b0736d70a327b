/*
 * Hosts the cart screen. On init it reuses the cart fragment already in R.id.contentFrame or adds
 * a new one, attaches a ShoppingMallCartPresenter to it, and sets a back button and title on the
 * toolbar. Login is reported as needed whenever App holds no user from getUser_2; onLogin then
 * registers a callback that opens the cart again after login and starts LoginActivity. Both static
 * starters build the same intent with no extras.
 */
package com.zalnelia.plant.ui.shoppingmall.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.imp.ELoginOnCallBack;
import com.zalnelia.plant.base.util.ActivityUtils;
import com.zalnelia.plant.ui.login.LoginActivity;

/**
 * @Title: 优购页购物车
 * @Package com.zalnelia.plant.ui.shoppingmall.cart
 */
public class ShoppingMallCartActivity extends BaseActivity {

    private ShoppingMallCartFragment cartFragment;

    /**
     * @Title: 优购首页进入
     */
    public static void startCartFromMain(Activity activity) {
        Intent i = new Intent(activity, ShoppingMallCartActivity.class);
        activity.startActivity(i);
    }

    /**
     * @Title: 优购详情页进入
     */
    public static void startCartFromDetails(Activity activity) {
        Intent i = new Intent(activity, ShoppingMallCartActivity.class);
        activity.startActivity(i);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        // Looking the fragment up first means a recreated activity reuses the one the fragment
        // manager restored instead of stacking a second one in the same container.
        cartFragment = (ShoppingMallCartFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        if (cartFragment == null) {
            // Create the fragment
            cartFragment = ShoppingMallCartFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    cartFragment, R.id.contentFrame);
        }

        // Create the presenter
        new ShoppingMallCartPresenter(cartFragment);

        // toolbar
        setToolbarLeft(R.mipmap.ic_back);
        setToolbarLeftStr(R.string.back);
        setToolbarIntermediateStr(getString(R.string.shopping_mall_cart));
    }

    @Override
    public boolean isNeedLogin() {
        // True exactly when App has no user from getUser_2; what happens next is decided by
        // BaseActivity.
        return App.getInstance().getUser_2() == null;
    }

    @Override
    public void onLogin() {
        // The callback is stored on LoginActivity before that screen starts, so it is in place
        // when login ends; it starts a fresh cart activity rather than reloading this one.
        LoginActivity.setCallBackListener(new ELoginOnCallBack() {
            @Override
            public void onCallBack() {
                startCartActivity(ShoppingMallCartActivity.this);
            }
        });
        LoginActivity.startActivity(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }

    private void startCartActivity(Activity activity) {
        Intent i = new Intent(activity, ShoppingMallCartActivity.class);
        activity.startActivity(i);
    }
}
