/*
 * Opens a product detail screen for a commodity id. The four public starters differ only in name,
 * and each passes the id as the "id" extra. EInit hosts the detail fragment, reusing it if
 * present, attaches a new presenter, and builds a toolbar whose cart button opens the cart. A
 * badge on the right icon follows CartEvent posts from the default EventBus; the activity
 * registers in EInit and unregisters in onDestroy before calling super.
 */
package com.zalnelia.plant.ui.shoppingmall.commodity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;
import com.zalnelia.plant.data.eventbus.CartEvent;
import com.zalnelia.plant.ui.shoppingmall.cart.ShoppingMallCartActivity;
import com.zalnelia.plant.widgets.mview.BadgeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情
 */
public class ShoppingMallCommodityDetailsActivity extends BaseActivity {
    /**
     * The extra key under which the id travels; EInit reads it and passes it to the fragment.
     */
    public static final String COMMODITY_ID = "id";

    private BadgeView cartBadge;

    /**
     * @Title: 优购首页进入
     */
    public static void startCommodityFromMain(Activity activity, String id) {
        startCommodity(activity, id);
    }

    /**
     * @Title: 详情页（文章、订单）进入
     */
    public static void startCommodityFromDetails(Activity activity, String id) {
        startCommodity(activity, id);
    }

    /**
     * @Title: 分类页进入
     */
    public static void startCommodityFromClassify(Activity activity, String id) {
        startCommodity(activity, id);
    }

    /**
     * @Title: 购物车进入
     */
    public static void startCommodityFromCart(Activity activity, String id) {
        startCommodity(activity, id);
    }

    private static void startCommodity(Activity activity, String id) {
        Intent intent = new Intent(activity, ShoppingMallCommodityDetailsActivity.class);
        intent.putExtra(COMMODITY_ID, id);
        activity.startActivity(intent);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        ShoppingMallCommodityDetailsFragment fragment = (ShoppingMallCommodityDetailsFragment)
                getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            // The id comes from the intent and is null if the starter passed none; it is read only
            // when a new fragment is created.
            fragment = ShoppingMallCommodityDetailsFragment.newInstance(getIntent().getStringExtra(COMMODITY_ID));
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        // A new presenter is made on every EInit, so a restored fragment also gets one.
        new ShoppingMallCommodityDetailsPresenter(fragment);

        setToolbarLeft(R.mipmap.ic_back);
        setToolbarLeftStr(R.string.back);
        setToolbarIntermediateStr(R.string.shopping_commodity_details);
        // 右上角购物车，角标跟随 CartEvent
        setToolbarRight(R.mipmap.ic_cart);
        setToolbarRightStr(R.string.shopping_mall_cart);
        setToolbarRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoppingMallCartActivity.startCartFromDetails(ShoppingMallCommodityDetailsActivity.this);
            }
        });
        // The layout must contain an ImageView with id iv_right, or this cast fails.
        cartBadge = new BadgeView(this, (ImageView) findViewById(R.id.iv_right));
        // Registered only after cartBadge exists, so onCartEvent never sees a null badge.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartEvent(CartEvent event) {
        int num = event.getNum();
        // Example: 120 shows "99+" and 5 shows "5"; 0 or any negative number sets the text but
        // hides the badge.
        cartBadge.setText(num > 99 ? "99+" : (num + ""));
        if (num > 0) {
            cartBadge.show();
        } else {
            cartBadge.hide();
        }
    }

    @Override
    protected void onDestroy() {
        // The check skips unregistering when EInit never reached register.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }
}
