/*
 * Pairs the follow-list view and presenter. The presenter has a first-page load and a next-page
 * load for both followees and followers; the view receives either a fresh list or an extra page,
 * plus progress and error calls.
 */
package com.zalnelia.plant.ui.me.attention;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.login.User;

import java.util.List;

/**
 * 关注界面
 */
public interface MeAttentionContract {

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showProgress();

        void hideProgress();

        void showAttentionData(List<User> attentions);

        void showAttentionDataMore(List<User> attentions);

        void showError(String info);
    }

    interface Presenter extends BasePresenter {

        void loadFolloweesData(String uId);

        /**
         * Continues from the cursor of the latest response, which the presenter shares between
         * followees and followers.
         */
        void loadFolloweesDataMore(String uId);

        void loadFollowersData(String uId);

        void loadFollowersDataMore(String uId);
    }
}
