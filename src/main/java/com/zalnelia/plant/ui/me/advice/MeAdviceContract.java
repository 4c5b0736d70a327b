/*
 * Defines the two sides of the feedback screen: the view collects text and shows progress,
 * success, failure and error messages, and the presenter receives a filled RequestFeedback to
 * send.
 */
package com.zalnelia.plant.ui.me.advice;

import android.text.Editable;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.me.request.RequestFeedback;

public interface MeAdviceContract {

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showProgress();

        void hideProgress();

        void setContent(Editable s);

        void complete();

        void showStatusSuccess();

        void showStatusFailure();

        void showError(String info);
    }

    interface Presenter extends BasePresenter {

        /**
         * The view calls this only after its own checks pass; results come back through the view's
         * status and error methods.
         */
        void complete(RequestFeedback feedback);
    }
}
