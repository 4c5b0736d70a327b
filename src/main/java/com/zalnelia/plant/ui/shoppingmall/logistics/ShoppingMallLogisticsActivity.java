/*
 * Opens the logistics detail screen for one ShoppingDeliveryInfo. startLogisticsActivity puts the
 * info into the intent as a Parcelable extra under KEY. EInit reads it back and passes it to a new
 * ShoppingMallLogisticsFragment, unless a restored fragment already fills contentFrame. The
 * toolbar's back icon, back text and title are set on every EInit.
 */
package com.zalnelia.plant.ui.shoppingmall.logistics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;
import com.zalnelia.plant.data.shopping.ShoppingDeliveryInfo;

public class ShoppingMallLogisticsActivity extends BaseActivity {

    /**
     * The same key names the extra in the intent and the argument in the fragment bundle.
     */
    public static final String KEY = "key";

    public static void startLogisticsActivity(Activity activity, ShoppingDeliveryInfo info) {
        Intent intent = new Intent(activity, ShoppingMallLogisticsActivity.class);
        intent.putExtra(KEY, info);
        activity.startActivity(intent);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        ShoppingMallLogisticsFragment fragment =
                (ShoppingMallLogisticsFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        if (fragment == null) {
            // Read only when a fragment has to be created; a restored fragment keeps the info from
            // its saved arguments.
            ShoppingDeliveryInfo orderItemInfo = getIntent().getParcelableExtra(KEY);
            fragment = ShoppingMallLogisticsFragment.newInstance(orderItemInfo);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        setToolbarLeft(R.mipmap.ic_back);
        setToolbarLeftStr(R.string.back);
        setToolbarIntermediateStr(getString(R.string.shopping_logistics_details));
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }
}
