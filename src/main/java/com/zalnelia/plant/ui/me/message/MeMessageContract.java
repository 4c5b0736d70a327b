/*
 * Defines the two sides of the message screen's view-presenter pair. The fragment implements View,
 * and the presenter drives it through progress, data, error and refresh calls. BaseView supplies
 * setPresenter, which the presenter uses to register itself.
 */
package com.zalnelia.plant.ui.me.message;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.me.MeMessageItem;

import java.util.List;

public interface MeMessageContract {

    interface View extends BaseView<Presenter> {

        void showProgress();

        void hideProgress();

        @Override
        boolean isActive();

        void showMessageData(List<MeMessageItem> result);

        void showMessageDataMore(List<MeMessageItem> result);

        void showError(String message);

        void notifyList();
    }

    interface Presenter extends BasePresenter {
        void loadMessageData(String minId);

        void loadMessageDataMore();

        /**
         * The position names where the alerts apply, and the type array is sent to the server
         * serialized as a JSON array string.
         */
        void lastAlerts(String position, String fromMsType[]);

        void setAllMessageRead();
    }
}
