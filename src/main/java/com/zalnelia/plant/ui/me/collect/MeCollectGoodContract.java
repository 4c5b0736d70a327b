/*
 * View and presenter interfaces for the favourited-goods page. The presenter loads pages, then
 * calls back into the view to show data, errors and unfavourite results. The view's deleteGoodData
 * is how the parent tab fragment starts a delete.
 */
package com.zalnelia.plant.ui.me.collect;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.ShoppingItem;

import java.util.List;

/**MVP接口，在列表显示等用到
 */

public class MeCollectGoodContract {

    interface View extends BaseView<Presenter> {

        void hideProgress();

        @Override
        boolean isActive();

        void showProgress();

        void showGoodData(List<ShoppingItem> data);

        void showGoodDataMore(List<ShoppingItem> data);

        void showError(String msg);

        void showUncollectSuccess();

        void showUncollectFail();

        void deleteGoodData();

    }

    interface Presenter extends BasePresenter {

        void loadGoodData();

        void loadGoodDataMore();

        /**
         * id is the first selected item id, and idList is every selected id followed by a comma.
         */
        void deleteGoodData(String id, String idList);

    }
}
