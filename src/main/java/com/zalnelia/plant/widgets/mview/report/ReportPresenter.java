/*
 * Sends a content report through the common API service and routes the outcome back to its view.
 * The constructor registers the presenter with the view through setPresenter, so creating it is
 * enough to connect the pair. Both callbacks return early when the view reports itself inactive. A
 * failure shows the exception message, while a success passes the response's status, with the
 * envelope's message copied onto it, to reportResult.
 */
package com.zalnelia.plant.widgets.mview.report;

import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.facebook.common.internal.Preconditions;

public class ReportPresenter implements ReportContract.Presenter {
    private final ReportContract.View view;

    public ReportPresenter(ReportContract.View view) {
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void report(String data_id, String type, String reason) {
        ApiHelper.wrap(Api.getInstance().getCommonService().report(data_id, type, reason), new ApiListenerAdapter<ResetfulStatus>() {
            @Override
            public void onError(ApiException reason) {
                super.onError(reason);
                if (!view.isActive()) return;
                view.showMessage(reason.getMessage());
            }

            @Override
            public void onNext(Result<ResetfulStatus> result) {
                super.onNext(result);
                if (!view.isActive()) return;
                ResetfulStatus resetfulStatus = result.getData();
                resetfulStatus.setMessage(result.getMessage());
                view.reportResult(resetfulStatus);
            }
        });
    }
}
