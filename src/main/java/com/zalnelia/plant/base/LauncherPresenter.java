/*
 * Loads splash adverts for the launcher view. Creating it registers it with the view, and
 * loadAdvertising requests the APP_SPLASH actions and hands the result's data to showAdvertising.
 */
package com.zalnelia.plant.base;

import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.category.Banner;
import com.facebook.common.internal.Preconditions;

import java.util.ArrayList;

/**
 * <p/>
 * 启动页的处理
 */

public class LauncherPresenter implements LauncherContract.Presenter {
    private final LauncherContract.View view;

    public LauncherPresenter(LauncherContract.View view) {
        this.view = Preconditions.checkNotNull(view, "FindView cannot be null!");
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadAdvertising() {
        ApiHelper.wrap(Api.getInstance().getAppService().loadActons("APP_SPLASH"), new ApiListenerAdapter<ArrayList<Banner>>() {
            @Override
            public void onNext(Result<ArrayList<Banner>> result) {
                super.onNext(result);
                // The reply can arrive after the splash has moved on, so results for an inactive
                // view are dropped.
                if (!view.isActive()) return;

                view.showAdvertising(result.getData());
            }
        });
    }
}
