/*
 * Declares the view and presenter pair for the followship message list: the presenter loads pages
 * and marks messages read, and the view shows pages, progress and errors and refreshes read state.
 */
package com.zalnelia.plant.ui.me.message.attention;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.me.MeMessageItem;

import java.util.List;

public interface MessageAttentionContract {

    interface View extends BaseView<MessageAttentionContract.Presenter> {

        void showProgress();

        void hideProgress();

        boolean isActive();

        void showMessageData(List<MeMessageItem> result);

        void showMessageDataMore(List<MeMessageItem> result);

        void showError(String message);

        void notifyList();
    }

    interface Presenter extends BasePresenter {

        /**
         * A null or blank min_id asks for the first page, whose result replaces the list; a
         * non-blank cursor asks for the next page, whose result is appended.
         */
        void loadMessageData(String min_id);

        void loadMessageDataMore();

        void lastAlerts(String tag, String[] tags);

        void setAllMessageRead();
    }
}
