/*
 * Pairs the splash view, which shows adverts, with the presenter that loads them for it.
 */
package com.zalnelia.plant.base;

import com.zalnelia.plant.data.category.Banner;

import java.util.ArrayList;

public interface LauncherContract {
    interface  View extends BaseView<Presenter>{
        void showAdvertising(ArrayList<Banner> list);
    }

    interface  Presenter extends BasePresenter{
        void loadAdvertising();
    }
}
