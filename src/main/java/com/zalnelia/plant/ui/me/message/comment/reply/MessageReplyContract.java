/*
 * Defines the two sides of the reply screen. The presenter sends the reply text together with the
 * ids of the notification being answered. The view supplies the text, shows progress and the
 * result, and reports whether it is still attached so that late callbacks can be dropped.
 */
package com.zalnelia.plant.ui.me.message.comment.reply;

import android.text.Editable;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.me.request.RequestFeedback;

public interface MessageReplyContract {
    interface Presenter extends BasePresenter {
        /**
         * requestFeedback travels alongside content. MessageReplyPresenter builds its request from
         * content and the four notify values only.
         */
        public void complete(RequestFeedback requestFeedback, String content, String notifyUid,
                             String notifyId, String notifySource, String notifyObjectId);

    }

    interface View extends BaseView<Presenter> {

        void setContent(Editable editable);

        void complete();

        void showProgress();

        void hideProgress();

        void showStatusSuccess();

        void showStatusFailure();

        void showError(String msg);

        boolean isActive();
    }
}
