/*
 * Pairs the view and presenter of the mall-activities list. The presenter loads a first page or a
 * further page. The view shows or appends the results, ends loading, or reports errors.
 */
package com.zalnelia.plant.ui.shoppingmall.activitys;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.category.Banner;

import java.util.List;

public interface ShoppingMallActivitysContract {

    interface View extends BaseView<Presenter> {

        /**
         * Lets the presenter drop callbacks once the view is gone.
         */
        boolean isActive();

        void loadEnd();

        void loadError(String message);

        void showActivity(List<Banner> list);

        void showActivityMore(List<Banner> list);

    }

    interface Presenter extends BasePresenter {

        void loadActivityData();

        void loadActivityDataMore();

    }

}
