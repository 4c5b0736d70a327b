/*
 * Loads the home article list page by page, and loads the banner and navigation items, passing
 * results to the view it registers with. loadChoicenessDataMore reuses the cursor kept from the
 * previous response. A loading flag lets only one list request run at a time. Each callback
 * touches the view only while the view is active.
 */
package com.zalnelia.plant.ui.home.choiceness;

import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Metadata;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.category.Category;
import com.facebook.common.internal.Preconditions;
import com.utils.StringUtils;

import java.util.List;

public class HomeChoicenessPresenter implements HomeChoicenessContract.Presenter {

    private final HomeChoicenessContract.View view;

    /**
     * Page cursor taken from the last list response's metadata; it is null until a response
     * arrives, and empty if a response had no metadata.
     */
    private String minId;

    private boolean loading;

    HomeChoicenessPresenter(HomeChoicenessContract.View view) {
        this.view = Preconditions.checkNotNull(view);
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadChoicenessData(String minId) {
        // A call made while a list request is still running is dropped, not queued.
        if (!loading) {
            loading = true;
            ApiHelper.wrap(Api.getInstance().getHomeService().loadHotData(null, minId, null), new ApiListenerAdapter<List<ArticleDetail>>() {
                @Override
                public void onCompleted() {
                    super.onCompleted();
                    if (view.isActive()) {
                        view.loadEnd();
                        // loading is reset only here, which ApiHelper also calls after an error.
                        // A view no longer added leaves it set, but that view brings a new
                        // presenter when it is shown again.
                        loading = false;
                    }
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    if (view.isActive()) {
                        view.showError(e.getMessage());
                    }
                }

                @Override
                public void onNext(Result<List<ArticleDetail>> result) {
                    super.onNext(result);
                    if (view.isActive()) {
                        Metadata metadata = result.getMetadata();
                        // Writes the field through the outer instance, because the bare name minId
                        // here would be the method parameter.
                        HomeChoicenessPresenter.this.minId = metadata == null ? "" : metadata.getMinid();
                        // Here minId is the captured method parameter, not the field: a request
                        // sent with a blank cursor replaces the shown list, and one sent with the
                        // previous page's cursor appends to it.
                        if (StringUtils.isBlank(minId)) {
                            view.showChoicenessData(result.getData());
                        } else {
                            view.showChoicenessDataMore(result.getData());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void loadChoicenessDataMore() {
        loadChoicenessData(minId);
    }

    @Override
    public void loadBanner() {
        // Has no loading guard, so overlapping calls each update the view; one category result
        // fills both the banner and the navigation items.
        ApiHelper.wrap(Api.getInstance().getCategoryService().loadData("APP"), new ApiListenerAdapter<Category>() {
            @Override
            public void onNext(Result<Category> result) {
                super.onNext(result);
                if (view.isActive()) {
                    Category cat = result.getData();
                    view.setBanner(cat.getBanners());
                    view.showItem(cat.getNavigations());
                }
            }
        });
    }
}
