/*
 * Hosts the category list screen, which is started with the tapped grid position in the "position"
 * extra. On init it reuses the fragment already in the content frame, or creates one that carries
 * that position. It then pairs the fragment with a new presenter, whose constructor registers
 * itself on the fragment.
 */
package com.zalnelia.plant.ui.shoppingmall.classify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

public class ShoppingMallClassifyListActivity extends BaseActivity {

    /**
     * The same key names both the intent extra and the fragment's argument entry.
     */
    public static final String SELECT_PSOITION = "position";

    public static void startListFromClassify(Activity activity, int position) {
        Intent act = new Intent(activity, ShoppingMallClassifyListActivity.class);
        act.putExtra(SELECT_PSOITION, position);
        activity.startActivity(act);
    }

    @Override
    public int getLayoutID() {
        return R.layout.shopping_mall_classify_list_act;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        ShoppingMallClassifyListFragment fragment = (ShoppingMallClassifyListFragment)
                getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            // Create the fragment
            fragment = ShoppingMallClassifyListFragment.newInstance(getIntent().getIntExtra(SELECT_PSOITION, 0));
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        // Create the presenter
        new ShoppingMallClassifyListPresenter(fragment);
    }
}
