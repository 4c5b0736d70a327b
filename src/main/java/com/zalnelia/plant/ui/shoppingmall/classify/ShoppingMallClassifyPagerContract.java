/*
 * Pairs the category list screen with its presenter: the presenter loads a first page, a following
 * page or an image address, and hands results back through the view's show methods. isActive lets
 * the presenter drop callbacks that arrive once the view is gone.
 */
package com.zalnelia.plant.ui.shoppingmall.classify;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.shopping.ShoppingClassifyList;

public interface ShoppingMallClassifyPagerContract {


    interface View extends BaseView<Presenter> {

        void showProgress();

        void hideProgress();

        void showClassifyData(ShoppingClassifyList classifyList);

        void showClassifyDataMore(ShoppingClassifyList classifyList);


        void showError(String msg);

        @Override
        boolean isActive();

        void showImageUrl(String url);

    }

    interface Presenter extends BasePresenter {
        /**
         * Both ids are passed through unchanged to the shop service query.
         */
        void loadClassifyData(String categoryId, String categoryIds);

        void loadClassifyDataMore(String categoryId, String categoryIds);

        void loadImageUrl(String imageUrl);
    }
}
