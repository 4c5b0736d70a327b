/*
 * Declares the two roles for the album screen: the view receives the tag labels and back events,
 * and the presenter loads the tabs.
 */
package com.zalnelia.plant.ui.find.album;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.takephoto.publish.Label;

import java.util.List;

public interface AlbumContract {

    interface View extends BaseView<Presenter> {
        @Override
        boolean isActive();

        void setLabels(List<Label> labels);

        void onBack();
    }


    interface Presenter extends BasePresenter {

        void loadTabs();

    }
}
