/*
 * Pairs the category list screen's view and presenter. The presenter loads a category list for a
 * category id, and the view shows the result or an error. Through isActive, the view reports
 * whether it is still attached.
 */
package com.zalnelia.plant.ui.shoppingmall.classify;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.shopping.ShoppingClassifyList;

public interface ShoppingMallClassifyListContract {
    interface View extends BaseView<Presenter> {
        void showProgress();

        void hideProgress();

        boolean isActive();

        void showClassifyData(ShoppingClassifyList shopCarDataResponse);

        void showError(String message);
    }

    interface Presenter extends BasePresenter {
        void loadClassifyData(String categoryId);
    }
}
