/*
 * Pairs the cart view with its presenter. The presenter loads the cart, submits edited items and
 * checks order data before payment. The view shows progress, the cart, the result of an edit at a
 * row index, errors or failures, and moves on to order confirmation with the chosen items.
 */
package com.zalnelia.plant.ui.shoppingmall.cart;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.ShoppingItem;
import com.zalnelia.plant.data.shopping.ShoppingCartDetails;
import com.zalnelia.plant.data.shopping.order.RequestOrderPrepare;

import java.util.List;

/**
 *          接口
 */
public interface ShoppingMallCartContract {

    interface View extends BaseView<Presenter> {

        @Override
        boolean isActive();

        void showProgress();

        void hideProgress();

        void showCart(ShoppingCartDetails items);

        void showEditData(int editIndex);

        void showError(String message);

        void showUpdateCart();

        void showEditCartFailure();

        void toShoppingMallOrderConfirm(List<ShoppingItem> info);
    }

    interface Presenter extends BasePresenter {

        void loadCartData();

        /**
         * 编辑购物车
         */
        void loadEditData(List<ShoppingItem> items);

        /**
         * 检验是否可以进入支付界面
         */
        void checkOrderData(RequestOrderPrepare data);
    }

}
