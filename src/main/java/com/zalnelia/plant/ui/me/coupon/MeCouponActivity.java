/*
 * Picks one of two coupon fragments depending on whether the launch intent carries the VALUE
 * extra, and sets the toolbar title to match. In order mode it subscribes to EventBus. Any
 * CouponEvent posted, including the one from the "not use" button, becomes the RESULT_OK result
 * under VALUE, and the activity finishes. The subscription is dropped in onDestroy.
 */
package com.zalnelia.plant.ui.me.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;
import com.zalnelia.plant.data.eventbus.CouponEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 优惠券：从"我的"进入时是可使用/已失效两个列表；从确认订单进入时选一张券（或输入优惠码），
 * 选中的券以 CouponEvent 放在结果的 "value" 里返回。
 */
public class MeCouponActivity extends BaseActivity {

    /**
     * The same key carries the order's items in the launch intent and the chosen CouponEvent in
     * the result.
     */
    public static final String VALUE = "value";
    public static final String COUPON = "coupon";

    public static void startCouponFromMe(Activity activity) {
        activity.startActivity(new Intent(activity, MeCouponActivity.class));
    }

    /**
     * @param items      订单的商品（RequestCoupon 列表的 JSON），服务端据此给出可用的券
     * @param couponCode 订单当前使用的券
     */
    public static void startCouponFromOrder(Activity activity, String items, String couponCode, int requestCode) {
        Intent intent = new Intent(activity, MeCouponActivity.class);
        intent.putExtra(VALUE, items);
        intent.putExtra(COUPON, couponCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // Only startCouponFromOrder puts VALUE, so the key alone selects order mode, even when the
        // items string is null.
        boolean fromOrder = getIntent().hasExtra(VALUE);

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // On recreation the existing fragment is kept, so the fragment choice below applies only
        // the first time.
        if (fragment == null) {
            fragment = fromOrder
                    ? MeCouponFromOrderFragment.newInstance(getIntent().getStringExtra(VALUE), getIntent().getStringExtra(COUPON))
                    : MeCouponFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        setToolbarLeft(R.mipmap.ic_back);
        setToolbarLeftStr(R.string.back);
        setToolbarIntermediateStr(getString(fromOrder ? R.string.me_coupon_select : R.string.me_coupon));
        if (fromOrder) {
            // Only order mode registers, which is why onDestroy checks isRegistered.
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 列表里有券时显示"不使用"：不用券也以 CouponEvent 返回订单
     */
    public void setVisable() {
        // This shows a "not use" action on the right of the toolbar.
        setToolbarRightStr(R.string.me_coupon_not_use);
        setToolbarRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The posted event reaches onCouponEvent, which returns it to the order just like
                // a picked coupon.
                EventBus.getDefault().post(new CouponEvent("empty", "0", "0"));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponEvent(CouponEvent event) {
        Bundle bundle = new Bundle();
        // The event travels as a Parcelable extra, so CouponEvent must be Parcelable.
        bundle.putParcelable(VALUE, event);
        // The result is set before finish, so the caller's onActivityResult receives it.
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    @Override
    protected void onDestroy() {
        // The guard matters because the screen opened from "me" never registers.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
