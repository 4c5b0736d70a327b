package com.zalnelia.plant.ui.me.message.category;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.login.AlertsEntity;

/**
 * Contract between the message centre (the list of message kinds) and its presenter.
 */
public interface MessageCategoryContract {

    /**
     * The counts arrive together in one AlertsEntity.
     */
    interface View extends BaseView<Presenter> {

        void showAlerts(AlertsEntity alerts);

        /**
         * The message is shown to the user as given.
         */
        void showError(String msg);
    }

    interface Presenter extends BasePresenter {

        /**
         * The unread count of each message kind of the signed-in user.
         */
        void loadAlerts();
    }
}
