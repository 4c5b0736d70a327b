/*
 * Hosts the product category grid. On init it reuses the fragment already in the content frame or
 * adds a new one, and pairs it with a presenter. It then sets up the toolbar with a back button
 * and a title taken from the "key.title" extra when that extra is not blank.
 */
package com.zalnelia.plant.ui.shoppingmall.classify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;
import com.utils.StringUtils;

public class ShoppingMallClassifyActivity extends BaseActivity {

    public static void startClassifyFromMain(Activity activity) {
        activity.startActivity(new Intent(activity, ShoppingMallClassifyActivity.class));
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // Looking the fragment up first means a recreated activity keeps its restored fragment
        // instead of stacking a second one in the same container. A presenter is still built on
        // every init, so a restored fragment gets a new one.
        ShoppingMallClassifyFragment fragment = (ShoppingMallClassifyFragment)
                getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            // Create the fragment
            fragment = ShoppingMallClassifyFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        // Create the presenter
        new ShoppingMallClassifyPresenter(fragment);

        setToolbarLeft(R.mipmap.ic_back);
        setToolbarLeftStr(R.string.back);
        String title = getIntent().getStringExtra("key.title");
        // startClassifyFromMain adds no title extra, so callers that want a custom title must put
        // "key.title" on the intent themselves.
        if (StringUtils.isBlank(title)) {
            setToolbarIntermediateStr(R.string.shopping_mall_classify);
        } else {
            setToolbarIntermediateStr(title);
        }
    }
}
