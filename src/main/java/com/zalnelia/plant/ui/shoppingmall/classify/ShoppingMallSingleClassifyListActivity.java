/*
 * Hosts one category list screen. It is started with a title and a category id list, places a
 * ShoppingMallClassifyPagerFragment in the content frame, reusing one already there such as after
 * recreation, attaches a new presenter to it, and shows the title in the toolbar.
 */
package com.zalnelia.plant.ui.shoppingmall.classify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

/**
 * 商城分类List子页面
 */
public class ShoppingMallSingleClassifyListActivity extends BaseActivity{
    /**
     * These extra keys match the argument keys the fragment reads, although only TITLE and
     * CATEGORY_IDS are put by startListFromClassify.
     */
    public static final String IMAGE_ID = "image";
    public static final String CATEGORY_IDS = "ids";
    public static final String TITLE = "title";


    /**
     * No image extra is added, so EInit passes null as the header image address.
     */
    public static void startListFromClassify(Activity act, String title, String ids) {
        Intent intent = new Intent(act, ShoppingMallSingleClassifyListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("ids", ids);
        act.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.shopping_mall_singleclassify_list_act;
    }

    @Override
    public void EInit(Bundle saveInstanceState) {
        super.EInit(saveInstanceState);

        ShoppingMallClassifyPagerFragment productFragment =
                (ShoppingMallClassifyPagerFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (productFragment == null) {
            // The single category id is null here; only the id list identifies what to load.
            productFragment = ShoppingMallClassifyPagerFragment.
                    newInstance(null, getIntent().getStringExtra(CATEGORY_IDS), getIntent().getStringExtra(IMAGE_ID));

            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), productFragment, R.id.contentFrame);

        }
        // Runs whether the fragment was just added or found again, so each EInit gives it a fresh
        // presenter through setPresenter.
        new ShoppingMallClassifyPagerPresenter(productFragment);
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        setToolbarLeft(R.mipmap.ic_back);
        setToolbarLeftStr(R.string.back);
        // The title comes only from the starting intent; without that extra the toolbar receives
        // null.
        setToolbarIntermediateStr(getIntent().getStringExtra(TITLE));
    }
}
