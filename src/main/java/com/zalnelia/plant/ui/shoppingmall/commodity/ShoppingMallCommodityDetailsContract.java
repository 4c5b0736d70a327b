/*
 * Defines both sides of the commodity details screen. The Presenter takes loads and actions keyed
 * by commodity id. The View receives progress, the commodity, the cart count, and the outcome of
 * each cart and collect action.
 */
package com.zalnelia.plant.ui.shoppingmall.commodity;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.shopping.ShoppingCommodityDetails;

/**
 * 商品详情
 */
public interface ShoppingMallCommodityDetailsContract {

    interface View extends BaseView<Presenter> {

        void showProgress();

        void hideProgress();

        void showError(String error);

        void showCommodity(ShoppingCommodityDetails commodity);

        void showCartNum(int num);

        void showSelectTypeView();

        void showAddCart();

        void showAddCartFailure();

        void showAddCollect();

        void showCancelCollect();

        void showCall();

        void showShare();
    }

    interface Presenter extends BasePresenter {

        void loadCommodityData(String id);

        void loadCartNum();

        void addCollect(String id);

        void cancelCollect(String id);

        /**
         * The outcome comes back as showAddCart or showAddCartFailure on the View, not as a return
         * value.
         */
        void addCart(String udid, String itemId, int number);
    }
}
