/*
 * Defines the two sides of the notification screen: the view shows progress, lists, errors and
 * read state, and the presenter loads pages of messages, marks them read and fetches alerts.
 */
package com.zalnelia.plant.ui.me.message.notification;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.me.MeMessageItem;

import java.util.List;

public interface MessageNotificationContract {

    interface Presenter extends BasePresenter {


        //获取消息
        void loadMessageData(String minId);

        void loadMessageDataMore();

        void setAllMessageRead();

        /**
         * 获取最新的公告
         *
         * @param lastNoticeId
         * @param type
         */
        void lastAlerts(String lastNoticeId, String[] type);
    }

    interface View extends BaseView<Presenter> {

        void showProgress();

        void hideProgress();

        @Override
        boolean isActive();

        void showMessageData(List<MeMessageItem> data);

        void showMessageDataMore(List<MeMessageItem> data);

        void showError(String errorMsg);

        void notifyList();
    }
}
