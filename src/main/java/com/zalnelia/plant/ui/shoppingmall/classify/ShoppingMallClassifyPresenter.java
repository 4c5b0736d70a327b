/*
 * Loads the full category list from the shop service for the category screen. It shows progress,
 * requests the categories, passes the returned list to view.showClassifyData, shows any error
 * message, and hides progress in onCompleted. Each callback first checks view.isActive(), so
 * nothing is pushed to a detached view. The constructor registers the presenter with the view
 * through setPresenter.
 */
package com.zalnelia.plant.ui.shoppingmall.classify;

import android.support.annotation.NonNull;

import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.shopping.ShoppingClassify;
import com.facebook.common.internal.Preconditions;

import java.util.List;

import rx.Observable;

public class ShoppingMallClassifyPresenter implements ShoppingMallClassifyContract.Presenter {

    private final ShoppingMallClassifyContract.View view;

    public ShoppingMallClassifyPresenter(@NonNull ShoppingMallClassifyFragment classifyFragment) {
        // A null fragment throws here; otherwise the fragment becomes the contract view and learns
        // its presenter at once.
        this.view = Preconditions.checkNotNull(classifyFragment);
        this.view.setPresenter(this);
    }


    @Override
    public void start() {

    }

    @Override
    public void loadClassifyData() {
        // Progress is shown before the request is built; the matching hideProgress is in
        // onCompleted.
        view.showProgress();

        Observable<Result<List<ShoppingClassify>>> categoryDatas = Api.getInstance().getShopService().loadCategoriesData();

        ApiHelper.wrap(categoryDatas, new ApiListenerAdapter<List<ShoppingClassify>>() {
            @Override
            public void onCompleted() {
                super.onCompleted();

                if (!view.isActive()) {
                    return;
                }

                view.hideProgress();
            }

            @Override
            public void onNext(Result<List<ShoppingClassify>> result) {
                super.onNext(result);

                if (!view.isActive()) {
                    return;
                }

                // The list is handed over as received, with no filtering or sorting here.
                view.showClassifyData(result.getData());
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);

                if (!view.isActive()) {
                    return;
                }

                view.showError(e.getMessage());
            }
        });
    }
}
