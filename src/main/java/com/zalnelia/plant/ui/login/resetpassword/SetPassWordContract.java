/*
 * Pairs the set-password view with its presenter. setPassword on the view is the submit action,
 * and the presenter sends phone, new password and code, then answers with progress, failure or
 * success. isActive lets it skip a detached view.
 */
package com.zalnelia.plant.ui.login.resetpassword;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;

public interface SetPassWordContract {
    interface View extends BaseView<Presenter> {
        void setPassword();

        void showProgress();

        void hideProgress();

        boolean isActive();

        void setFailure(String message);

        void setSuccess(String message);
    }

    interface Presenter extends BasePresenter{
        void setPassword(String phone, String password, String code);
    }
}
