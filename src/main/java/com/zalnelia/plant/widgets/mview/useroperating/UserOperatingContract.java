/*
 * Pairs a view for collect, like, share, comment and report actions with a presenter that sends
 * those requests. The view starts each action, says whether it is still active and receives a
 * status for each outcome, including undoing a collect or a like. comment and report take the
 * tapped Android view.
 */
package com.zalnelia.plant.widgets.mview.useroperating;

import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;

public interface UserOperatingContract {
    interface View extends BaseView<Presenter> {
        void showMessage(String message);

        boolean isActive();

        void collect();

        void collectResult(ResetfulStatus resetfulStatus);

        void unCollectResult(ResetfulStatus resetfulStatus);

        void like();

        void likeResult(ResetfulStatus resetfulStatus);

        void unLikeResult(ResetfulStatus resetfulStatus);

        void share();

        void shareResult(ResetfulStatus resetfulStatus);

        void comment(android.view.View view);

        void report(android.view.View view);

        void reportResult(ResetfulStatus resetfulStatus);
    }

    interface Presenter extends BasePresenter {
        void collect(String id, String type);

        void unCollect(String id, String type);

        void like(String id, String type);

        void unLike(String id, String type);

        void report(String id, String type, String reason);
    }
}
