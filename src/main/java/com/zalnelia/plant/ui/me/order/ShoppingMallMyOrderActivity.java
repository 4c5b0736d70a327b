/*
 * Shows the user's shop order list. A static helper starts the activity, which places the order
 * fragment in the shared base layout's content frame, attaches a presenter to it and sets the
 * toolbar.
 */
package com.zalnelia.plant.ui.me.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

public class ShoppingMallMyOrderActivity extends BaseActivity {
  public static void startOrderFromMe(Activity context) {
    Intent intent = new Intent(context, ShoppingMallMyOrderActivity.class);
    context.startActivity(intent);
  }

  @Override public void EInit(Bundle savedInstanceState) {
    super.EInit(savedInstanceState);
    ShoppingMallMyOrderFragment orderFragment =
        (ShoppingMallMyOrderFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);

    if (orderFragment == null) {
      orderFragment = ShoppingMallMyOrderFragment.newInstance();

      ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), orderFragment, R.id.contentFrame);
    }

    // The presenter is not stored here. A new one is created on every EInit, including when an
    // existing fragment is reused.
    new ShoppingMallMyOrderPresenter(orderFragment);

    setToolbarLeft(R.mipmap.ic_back);
    setToolbarLeftStr(R.string.back);
    setToolbarIntermediateStr(getString(R.string.shoping_mall_my_order));
  }

  @Override public int getLayoutID() {
    return R.layout.base_act;
  }
}
