/*
 * Declares both sides of the account-login screen: what the view must show or do, and the ordinary
 * and third-party login calls the presenter offers it.
 */
package com.zalnelia.plant.ui.login.zalnelia;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.login.User;

/**
 * 账号登录
 */

public interface LoginZalneliaContract {
    interface View extends BaseView<Presenter> {

        void showProgress();

        void hideProgress();

        void loginFailure(String msg);

        void loginSuccess(User user,String msg);

        void login();

        void resetPassword();

        /**
         * Presenter callbacks check this before touching the view.
         */
        boolean isActive();

    }

    interface Presenter extends BasePresenter {

        void login(String username, String password);

        void fastLogin(String username, String password, String unionid, String channelType);
        

    }

}
