/*
 * Gets the data for the shopping mall main screen: banner category, cart item count and an urgent
 * notice, each from its own request. Every callback first checks view.isActive() and does nothing
 * once the view is gone. The constructor registers this presenter with its view. start does
 * nothing, so the view must call each load method itself.
 */
package com.zalnelia.plant.ui.shoppingmall.main;

import com.zalnelia.plant.App;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.base.util.ListUtil;
import com.zalnelia.plant.data.category.Banner;
import com.zalnelia.plant.data.category.Category;
import com.zalnelia.plant.data.shopping.ShoppingCartDetails;
import com.facebook.common.internal.Preconditions;

import java.util.ArrayList;

public class ShoppingMallMainPresenter implements ShoppingMallMainContract.Presenter {

    private final ShoppingMallMainContract.View view;

    public ShoppingMallMainPresenter(ShoppingMallMainContract.View view) {
        this.view = Preconditions.checkNotNull(view);
        view.setPresenter(this);
    }

    @Override
    public void loadBanner() {

        // Requests the category data for the "SHOP" key. The view gets the whole Category object,
        // and the progress indicator is hidden on completion.
        ApiHelper.wrap(Api.getInstance().getCategoryService().loadData("SHOP"), new ApiListenerAdapter() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                if (!view.isActive())
                    return;
                view.hideProgress();
            }
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (!view.isActive())
                    return;
                view.showError(e.getMessage());
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                if (!view.isActive())
                    return;
                Category category = (Category) result.getData();
                view.showBanner(category);
            }
        });
    }

    @Override
    public void loadCartNum() {
        // The cart is looked up by the device id from App, not by a user account.
        ApiHelper.wrap(Api.getInstance().getShopService().loadCartDetailsData(App.getDeviceId_2()), new ApiListenerAdapter() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                // Completion does nothing further here; only errors and the item count reach the
                // view.
                if (!view.isActive())
                    return;
            }
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (!view.isActive())
                    return;
                view.showError(e.getMessage());
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                if (!view.isActive())
                    return;
                ShoppingCartDetails cartDetails = (ShoppingCartDetails) result.getData();
                // Passes only the cart's item count on to the view.
                view.showCartNum(cartDetails.getItemsCount());
            }
        });
    }

    @Override
    public void loadNotice() {
        // Requests "SHOP_EMERGENCY_NOTICE" actions as a typed list. Only onNext is overridden, so
        // errors and completion get the adapter's default handling.
        ApiHelper.wrap(Api.getInstance().getAppService().loadActons("SHOP_EMERGENCY_NOTICE"), new ApiListenerAdapter<ArrayList<Banner>>() {

            @Override
            public void onNext(Result<ArrayList<Banner>> result) {
                super.onNext(result);
                if (!view.isActive())
                    return;

                // Shows the first banner's title when the list has items, otherwise passes null to
                // showNotice.
                if (ListUtil.isNotEmpty(result.getData()))
                    view.showNotice(result.getData().get(0).getTitle());
                else
                    view.showNotice(null);
            }
        });
    }

    /**
     * Loading is started through the individual load methods, not here.
     */
    @Override
    public void start() {
    }
}
