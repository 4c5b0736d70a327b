/*
 * Pairs the Me screen's view and presenter interfaces: the presenter loads the tab items, the
 * user's profile, message badges and pages of the user's articles, and it hands each result to the
 * matching view callback.
 */
package com.zalnelia.plant.ui.me.main;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.TabHorizontalSortModel;
import com.zalnelia.plant.data.login.User;

import java.util.List;

public interface MeContract {

    interface View extends BaseView<Presenter> {

        void showProgress();

        void hideProgress();

        boolean isActive();

        void showItem(List<TabHorizontalSortModel> list);

        void showError(String msg);

        void showUserData(User userData);

        void showRedDot(int tabid, int number, int fengcainumber);

        void showMeData(List<ArticleDetail> articleDetailList);

        void loadEnd();

        /**
         * In MeFragment, showMeData replaces the list, while this call appends a further page, and
         * an empty page stops further paging.
         */
        void showMeMoreData(List<ArticleDetail> articleDetailList);
    }

    interface Presenter extends BasePresenter {

        void initItem();

        void loadMeData(String uid);

        void loadUserData(String uid);

        void loadMessageStatus(String s);

        void loadMeMoreData();
    }

}
