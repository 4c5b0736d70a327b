/*
 * Defines the calls between the comment message list view and its presenter. The presenter loads
 * the first page or more pages and can mark all messages read. The view shows pages, errors and
 * progress, and marks its listed rows read.
 */
package com.zalnelia.plant.ui.me.message.comment;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.me.MeMessageItem;

import java.util.List;

/**
 * Contract between the comment-message list screen and its presenter.
 */
public interface MessageCommentContract {

    interface View extends BaseView<Presenter> {

        void hideProgress();

        void showMessageData(List<MeMessageItem> items);

        void showMessageDataMore(List<MeMessageItem> items);

        void showError(String msg);

        void showProgress();

        /**
         * The fragment stamps every listed item as read and redraws; it is used after the server
         * marks all read.
         */
        void notifyList();

        @Override
        boolean isActive();
    }

    interface Presenter extends BasePresenter {

        /**
         * The fragment passes null on pull-down to request the list from the top.
         */
        void loadMessageData(String minId);

        void loadMessageDataMore();

        void lastAlerts(String constants, String[] types);

        /**
         * The fragment calls this after each fresh page is shown, not after pages that are added
         * on.
         */
        void setAllMessageRead();
    }
}
