/*
 * Contract between the phone-binding fragment and its presenter. The presenter sends and checks
 * codes, binds a new phone or logs in, and answers through the view callbacks. checkCodeSuccess is
 * where the view chooses between bindPhone and fastLogin.
 */
package com.zalnelia.plant.ui.login.bind;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.login.User;

/**
 * 绑定手机
 */

public interface BindPhoneContract {
    interface View extends BaseView<Presenter> {

        void codeSuccess(String message);

        void codeFailure(String message);

        void checkCodeSuccess(String phone, String token, int type);

        void showProgress();

        void hideProgress();

        void showMsg(String message);

        void bindSuccess(String message);

        void fastLoginSuccess(User user, String message);

        void fastLoginFailure(int code, String message);

        /**
         * Lets the presenter skip callbacks once the view is gone.
         */
        boolean isActive();
    }

    interface Presenter extends BasePresenter {

        void getCode(String phone, int type);

        void checkCode(String phone, String token, int type);

        void bindPhone(String mobile, String token, String newMobile, String newToken);

        void fastLogin(String username, String password, String unionId, String channelType);
    }
}
