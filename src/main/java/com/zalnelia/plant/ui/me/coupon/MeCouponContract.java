/*
 * Defines the view and presenter pair for coupon screens. The presenter loads a first page or a
 * further page of coupons, keyed either by an int type or by a product ID and value, and redeems a
 * typed code. The view receives a full or appended list, a loadEnd signal and the redeemed coupon.
 */
package com.zalnelia.plant.ui.me.coupon;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.me.MeCouponItem;

import java.util.List;

public interface MeCouponContract {

    interface View extends BaseView<Presenter>{

        void showProgress();

        void hideProgress();

        @Override
        boolean isActive();

        void showCouponData(List<MeCouponItem> couponList);

        void showCouponDataMore(List<MeCouponItem> couponList);

        void loadEnd();

        void showError(String message);

        void couponInputSuccess(MeCouponItem couponItem);

    }

    interface Presenter extends BasePresenter {

        void loadCouponData(int type);

        void loadCouponData(String productID, String value);

        void loadCouponDataMore(int type);

        void loadCouponDataMore(String productID, String value);

        void loadCouponInput(String code);
    }
}
