/*
 * Pairs the tag screen's view and presenter. The presenter loads the first page or the next page
 * for a classify id. The view shows a replaced list or an appended list, shows errors, and gets
 * loadEnd when a request completes.
 */
package com.zalnelia.plant.ui.home.letters.tags;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.home.RequestLabels;

public interface LettersTagsContract {

    interface View extends BaseView<Presenter> {
        boolean isActive();

        void showList(RequestLabels labels);

        void showListMore(RequestLabels labels);

        void showError(String msg);

        void loadEnd();
    }

    interface Presenter extends BasePresenter {
        void getList(String id, String minId);

        void getListMore(String id);
    }
}
