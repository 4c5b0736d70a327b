/*
 * Pairs the daily plant presenter, which loads plants for a month, with the view calls it drives:
 * progress, results, errors, end of load, and an isActive check that guards late callbacks.
 */
package com.zalnelia.plant.ui.find.planta;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.find.DailyPlant;
import com.zalnelia.plant.data.find.RequestDailyPlant;

public interface PlantAContract {
    interface Presenter extends BasePresenter {

        void loadDailyPlant(String month);
    }

    interface View extends BaseView<Presenter> {
        void showProgress();

        void hideProgress();

        void toDailyPlantDetail(final DailyPlant plant);

        void loadDailyPlant();

        void loadError(String message);

        void showDailyPlant(final RequestDailyPlant requestDailyPlant);

        void showMonth();

        void loadEnd();

        boolean isActive();
    }
}
