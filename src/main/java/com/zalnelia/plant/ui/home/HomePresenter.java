/*
 * Presenter for the home screen. It registers itself with its view when constructed. loadBanner
 * requests category data for the key "APP" through ApiHelper and passes the result's banners,
 * navigations and tags to the view. Each callback checks view.isActive() before touching the view.
 */
package com.zalnelia.plant.ui.home;

import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.category.Category;
import com.facebook.common.internal.Preconditions;

public class HomePresenter implements HomeContract.Presenter {
    private final HomeContract.View view;

    HomePresenter(HomeContract.View view) {
        this.view = Preconditions.checkNotNull(view);
        // The view receives its presenter here, while the presenter is being built, so the view
        // can call it as soon as construction finishes.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadBanner() {
        ApiHelper.wrap(Api.getInstance().getCategoryService()
                .loadData("APP")
                , new ApiListenerAdapter<Category>() {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // A response can arrive after the view has gone away, and returning here
                        // skips any UI update.
                        if (!view.isActive()) {
                            return;
                        }
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(Result<Category> result) {
                        super.onNext(result);
                        if (!view.isActive()) {
                            return;
                        }
                        // The one Category result feeds three parts of the screen, in order:
                        // banner, navigation items, then tags.
                        Category d = result.getData();
                        view.setBanner(d.getBanners());
                        view.showItem(d.getNavigations());
                        view.showTags(d.getTags());

                    }
                });

    }
}
