/*
 * Pairs a shopping list page's view with its presenter. The presenter loads a first batch by tag
 * id or more items by id, and the view receives the results through showMainData,
 * showMainDataMore, loadEnd or loadError.
 */
package com.zalnelia.plant.ui.shoppingmall.main;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.shopping.ShoppingData;

import java.util.List;

public interface ShoppingMallMainListContract {
    interface View extends BaseView<Presenter> {

        void showMainData(List<ShoppingData> list);

        void showMainDataMore(List<ShoppingData> list);

        boolean isActive();

        void loadData();

        void loadEnd();

        void loadError(String error);
    }

    interface Presenter extends BasePresenter {

        void loadMainData(String tagid,String res);

        void loadMainDataMore(String id);
    }
}
