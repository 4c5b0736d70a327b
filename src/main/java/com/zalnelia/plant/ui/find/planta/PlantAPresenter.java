/*
 * Loads the daily plant data for one month and feeds it to the view. loadDailyPlant shows progress
 * and sends the request. On data it passes the response to showDailyPlant, on failure it reports
 * the message, and on completion it hides progress and lets the view choose between the pages and
 * the empty state. Each callback does its view work only while the view reports itself active.
 */
package com.zalnelia.plant.ui.find.planta;

import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.find.RequestDailyPlant;
import com.facebook.common.internal.Preconditions;

public class PlantAPresenter implements PlantAContract.Presenter {
    private final PlantAContract.View view;

    public PlantAPresenter(PlantAContract.View view) {
        // The constructor registers itself with the view, so creating the presenter is enough to
        // wire the pair.
        this.view = Preconditions.checkNotNull(view, "PlantAView cannot be null!");
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadDailyPlant(String month) {
        view.showProgress();
        ApiHelper.wrap(Api.getInstance().getFindService().dailyPlant(month), new ApiListenerAdapter<RequestDailyPlant>() {
            @Override
            public void onCompleted() {
                super.onCompleted();

                if (!view.isActive()) {
                    return;
                }
                view.hideProgress();
                view.loadEnd();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (!view.isActive()) {
                    return;
                }
                view.loadError(e.getMessage());
            }

            @Override
            public void onNext(Result<RequestDailyPlant> result) {
                super.onNext(result);
                if (!view.isActive()) {
                    return;
                }
                view.showDailyPlant(result.getData());
            }
        });
    }
}
