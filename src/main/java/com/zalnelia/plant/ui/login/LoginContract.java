package com.zalnelia.plant.ui.login;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.login.User;

/**
 * Declares both halves of the login screen: the view's actions and result callbacks for
 * phone-and-code login, verification-code requests and third-party quick login, and the presenter
 * requests that drive them.
 */
interface LoginContract {

    interface View extends BaseView<Presenter> {

        void loginSuccess(User user, String message);

        void loginFailure(String message);


        void showProgress();

        void hideProgress();


        void codeSuccess(String message);

        void codeFailure(String message);


        void fastLoginSuccess(User user, String message);

        /**
         * LoginFragment opens phone binding when the code is -1; for any other code it only shows
         * the message.
         */
        void fastLoginFailure(int code, String message);

        void setCode(String message);

        @Override
        boolean isActive();

        void hideInvitationLayout();

        void login();

        void getCode();

        void toFastLogin(android.view.View view);

        void toZalneliaLogin();

        void toBindPhone();


    }


    interface Presenter extends BasePresenter {

        /**
         * invitationPhone is whatever the invitation field holds; it stays null if that field was
         * never edited.
         */
        void login(String phone, String code, String invitationPhone);


        void getCode(String phone);

        void fastLogin(String thirdId, String channelType);
    }

}
