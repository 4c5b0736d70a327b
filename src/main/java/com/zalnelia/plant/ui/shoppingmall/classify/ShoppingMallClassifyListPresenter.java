/*
 * Loads the category list through the shop service and hands the result to the list view. The
 * constructor rejects a null fragment and registers itself as that fragment's presenter, so the
 * view can call back into it. Every callback first checks isActive and does nothing once the
 * fragment is no longer added. Data arrives through onNext, failures through onError with their
 * message, and onCompleted ends progress.
 */
package com.zalnelia.plant.ui.shoppingmall.classify;

import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.shopping.ShoppingClassifyList;
import com.facebook.common.internal.Preconditions;

public class ShoppingMallClassifyListPresenter implements ShoppingMallClassifyListContract.Presenter {

    private final ShoppingMallClassifyListContract.View view;

    public ShoppingMallClassifyListPresenter(ShoppingMallClassifyListFragment shoppingMallListFragment) {
        Preconditions.checkNotNull(shoppingMallListFragment);
        view = Preconditions.checkNotNull(shoppingMallListFragment);
        view.setPresenter(this);
    }

    @Override
    public void loadClassifyData(String categoryId) {
        ApiHelper.wrap(Api.getInstance().getShopService()
                .loadClassifyData(categoryId, null, null, null, null), new ApiListenerAdapter<ShoppingClassifyList>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                if (!view.isActive()) return;
                view.hideProgress();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (!view.isActive()) return;
                view.showError(e.getMessage());
            }

            @Override
            public void onNext(Result<ShoppingClassifyList> data) {
                super.onNext(data);
                if (!view.isActive()) return;
                view.showClassifyData(data.getData());
            }
        });
    }

    @Override
    public void start() {

    }
}
