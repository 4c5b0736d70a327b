/*
 * Pairs the category grid's view and presenter. The presenter's loadClassifyData fetches the
 * category list, and the view shows progress, the list or an error. Through isActive, the view
 * reports whether callbacks may still touch it.
 */
package com.zalnelia.plant.ui.shoppingmall.classify;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.shopping.ShoppingClassify;

import java.util.List;

public interface ShoppingMallClassifyContract {
    interface View extends BaseView<Presenter> {
        void showProgress();

        void hideProgress();

        boolean isActive();

        void showClassifyData(List<ShoppingClassify> shopCarDataResponse);

        void showError(String message);
    }

    interface Presenter extends BasePresenter {
        void loadClassifyData();
    }
}
