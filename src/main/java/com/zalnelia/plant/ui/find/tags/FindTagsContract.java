/*
 * Pairs a view with a presenter. The view receives loaded tag groups, the end of loading and
 * errors, and reports whether it can still be updated. The presenter loads by an int argument.
 */
package com.zalnelia.plant.ui.find.tags;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.find.FindTag;

import java.util.List;

/**
 * 发现 ：话题列表
 *
 */

public interface FindTagsContract {
    interface View extends BaseView<FindTagsContract.Presenter> {
        void loadEnd();

        void loadError(String msg);

        void showData(List<FindTag> findTags);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void loadData(int hot);
    }
}
