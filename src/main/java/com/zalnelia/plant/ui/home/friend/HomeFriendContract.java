/*
 * Pairs the friend list view with its presenter. loadUserData fetches users, and the view receives
 * them through showUserData, failures through showError and the end of loading through
 * hideProgress. isActive gates every update.
 */
package com.zalnelia.plant.ui.home.friend;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.home.PromotionsUser;

import java.util.List;

public interface HomeFriendContract {

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showProgress();

        void hideProgress();

        void showUserData(List<PromotionsUser> data);

        void showError(String message);
    }

    interface Presenter extends BasePresenter {

        void loadUserData();

    }
}
