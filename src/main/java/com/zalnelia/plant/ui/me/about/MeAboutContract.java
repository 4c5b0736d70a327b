/*
 * Declares the presenter and view pair for the about screen; the view side covers progress and
 * error display plus the share, update, market and customer-service actions the screen offers.
 */
package com.zalnelia.plant.ui.me.about;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;

public interface MeAboutContract {
    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView<Presenter> {
        void showProgress();

        void hideProgress();

        void showError(String error);

        boolean isActive();

        void showShare();

        void showUpdate();

        void marketApp();

        void callCustomerServicePhone();
    }
}
