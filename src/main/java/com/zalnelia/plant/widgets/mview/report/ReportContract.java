/*
 * Pairs a report view, which opens the report flow, shows messages and results and says whether it
 * is active, with a presenter that sends a report for an id, type and reason.
 */
package com.zalnelia.plant.widgets.mview.report;

import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;

public interface ReportContract {
    interface View extends BaseView<Presenter> {
        void showMessage(String message);

        boolean isActive();

        void report();

        void reportResult(ResetfulStatus resetfulStatus);
    }

    interface Presenter extends BasePresenter {
        void report(String data_id, String type, String reason);
    }
}
