/*
 * Declares what the home screen and its presenter offer each other: the presenter loads banners,
 * and the view receives banners, header items, tag pages or an error message.
 */
package com.zalnelia.plant.ui.home;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.Tag;
import com.zalnelia.plant.data.category.Banner;

import java.util.List;

public interface HomeContract {

    interface View extends BaseView<Presenter> {

        void setBanner(List<Banner> result);

        void showError(String msg);

        void showItem(List<Banner> result);

        void showTags(List<Tag> result);
    }

    interface Presenter extends BasePresenter {

        void loadBanner();
    }
}
