/*
 * Hosts the mall-activities screen. It reuses the list fragment already in the content frame or
 * adds a new one, then creates a presenter that links itself to that fragment in its constructor,
 * so no reference to it is kept here. It also sets up the toolbar with a back icon and label, a
 * title and a cart icon whose tap opens the cart screen.
 */
package com.zalnelia.plant.ui.shoppingmall.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;
import com.zalnelia.plant.ui.shoppingmall.cart.ShoppingMallCartActivity;

public class ShoppingMallActivitysActivity extends BaseActivity {

    public static void startActivitysFromMain(Activity activity) {
        activity.startActivity(new Intent(activity, ShoppingMallActivitysActivity.class));
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        ShoppingMallActivitysFragment shoppingMallActivitysFragment =
                (ShoppingMallActivitysFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // The FragmentManager keeps fragments across activity recreation, so a new fragment is
        // added only when the frame is empty; adding one every time would stack duplicates.
        if (shoppingMallActivitysFragment == null) {
            shoppingMallActivitysFragment = ShoppingMallActivitysFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), shoppingMallActivitysFragment, R.id.contentFrame);
        }
        // Create the presenter
        new ShoppingMallActivitysPresenter(shoppingMallActivitysFragment);

        setToolbarLeft(R.mipmap.ic_back);
        setToolbarLeftStr(R.string.back);
        setToolbarIntermediateStr(getString(R.string.shopping_mall_activitys));
        setToolbarRight(R.mipmap.ic_cart);
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }

    @OnClick(R.id.iv_right)
    public void onClick() {
        ShoppingMallCartActivity.startCartFromMain(this);
    }
}
