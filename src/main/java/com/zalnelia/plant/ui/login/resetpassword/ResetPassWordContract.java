/*
 * Pairs the first reset-password view with its presenter. The view forwards its click actions,
 * getCode and checkToken, and the presenter answers with success or failure messages and progress
 * changes. isActive lets the presenter drop results for a detached view.
 */
package com.zalnelia.plant.ui.login.resetpassword;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;

public interface ResetPassWordContract {
    interface View extends BaseView<Presenter> {
        void getCode();

        void codeFailure(String message);

        void setCode(String code);

        void codeSuccess(String message);

        void checkToken();

        void checkTokenFailure(String message);

        void checkTokenSuccess(String checkTokenBrand);

        void showProgress();

        void hideProgress();

        boolean isActive();
    }

    interface Presenter extends BasePresenter{
        void getCode(String phone);

        void checkToken(String phone, String code);
    }
}
