/*
 * Defines the view and presenter pair for the main screen: the presenter hands the view its tab
 * models and its tab fragments, and reports shares to the server.
 */
package com.zalnelia.plant.ui.main;

import com.bin.tabbarview.Model;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;

import java.util.List;

public interface MainContract {

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void addButton(android.view.View view);

        void initScreen(List<BaseFragment> fragments);

        void initModels(List<Model> models);
    }

    interface Presenter extends BasePresenter {
        void share(String objectID, String type);
    }
}
