/*
 * Pairs the find header's view and presenter. The presenter loads topics, talents and hot tags,
 * and the view shows each result, with null meaning the request failed. The view also reports
 * through isActive whether results are still wanted.
 */
package com.zalnelia.plant.ui.find.head;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.category.Banner;
import com.zalnelia.plant.data.find.FindHotTag;
import com.zalnelia.plant.data.login.User;

import java.util.List;

public interface FindHeaderContract {
    interface Presenter extends BasePresenter {

        void loadTopic();

        void loadTalent();

        void loadHotTags();

        void initItem();
    }


    interface View extends BaseView<Presenter> {
        void loadTopic();

        void loadTalent();

        void loadTags();

        boolean isActive();

        void showTopic(List<Banner> banners);

        void showTalent(List<User> users);

        void showHotTags(List<FindHotTag> hotTags);
    }
}
