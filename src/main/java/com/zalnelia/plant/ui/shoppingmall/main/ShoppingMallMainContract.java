/*
 * Sets the contract between the shopping mall main screen and its presenter. The view shows
 * progress, errors, a notice, the banner category and the cart count, and reports whether it is
 * active. The presenter loads the notice, the cart count and the banner.
 */
package com.zalnelia.plant.ui.shoppingmall.main;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.category.Category;

public interface ShoppingMallMainContract {
    interface View extends BaseView<Presenter> {
        void showProgress();

        void loadEnd();

        void hideProgress();

        void showError(String msg);

        void showNotice(String notice);

        @Override
        boolean isActive();

        void showBanner(Category category);

        void showCartNum(int num);
    }

    interface Presenter extends BasePresenter {
        void loadNotice();

        void loadCartNum();

        void loadBanner();
    }
}
