/*
 * Backs the commodity details screen. Each View request becomes a network call through
 * ApiHelper.wrap, and the reply is reported back to the View. Every overridden callback checks
 * view.isActive() first, so replies that arrive after the screen has gone are dropped. The
 * constructor registers the presenter with the View, which is the only link between the two. start
 * does nothing, so loading happens only when the View calls loadCommodityData or loadCartNum.
 */
package com.zalnelia.plant.ui.shoppingmall.commodity;

import com.zalnelia.plant.App;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.shopping.ShoppingCartDetails;
import com.zalnelia.plant.data.shopping.ShoppingCartEdit;
import com.zalnelia.plant.data.shopping.ShoppingCommodityDetails;
import com.facebook.common.internal.Preconditions;

/**
 * 商品详情：加载商品、购物车数量、收藏与加入购物车
 */
public class ShoppingMallCommodityDetailsPresenter implements ShoppingMallCommodityDetailsContract.Presenter {

    /**
     * Fixed for the presenter's lifetime and never null, as the constructor checks it.
     */
    private final ShoppingMallCommodityDetailsContract.View view;

    public ShoppingMallCommodityDetailsPresenter(ShoppingMallCommodityDetailsContract.View view) {
        // checkNotNull throws on a null view here, rather than failing later inside a callback.
        this.view = Preconditions.checkNotNull(view);
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadCommodityData(String id) {
        // The progress indicator shows before the request goes out and is hidden only in
        // onCompleted.
        view.showProgress();
        ApiHelper.wrap(Api.getInstance().getShopService().loadDetailsData(id), new ApiListenerAdapter<ShoppingCommodityDetails>() {
            @Override
            public void onCompleted() {
                // super runs before the isActive check, so whatever ApiListenerAdapter does for
                // the event still happens when the screen has closed.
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
            public void onNext(Result<ShoppingCommodityDetails> result) {
                super.onNext(result);
                if (!view.isActive())
                    return;
                view.showCommodity(result.getData());
            }
        });
    }

    @Override
    public void loadCartNum() {
        // The cart count is keyed by App.getDeviceId_2(). onError is not overridden here, so a
        // failure is left to ApiListenerAdapter and the View is not told.
        ApiHelper.wrap(Api.getInstance().getShopService().loadCartDetailsData(App.getDeviceId_2()), new ApiListenerAdapter<ShoppingCartDetails>() {
            @Override
            public void onNext(Result<ShoppingCartDetails> result) {
                super.onNext(result);
                if (!view.isActive())
                    return;
                view.showCartNum(result.getData().getItemsCount());
            }
        });
    }

    @Override
    public void addCollect(String id) {
        // The commodity id is sent with a null second argument and the "SHOP_ITEM" type.
        // cancelCollect sends uncollect with the same two values.
        ApiHelper.wrap(Api.getInstance().getCommonService().collect(id, null, "SHOP_ITEM"), new ApiListenerAdapter<ResetfulStatus>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (!view.isActive())
                    return;
                view.showError(e.getMessage());
            }

            @Override
            public void onNext(Result<ResetfulStatus> result) {
                super.onNext(result);
                if (!view.isActive())
                    return;
                view.showAddCollect();
            }
        });
    }

    @Override
    public void cancelCollect(String id) {
        ApiHelper.wrap(Api.getInstance().getCommonService().uncollect(id, null, "SHOP_ITEM"), new ApiListenerAdapter<ResetfulStatus>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (!view.isActive())
                    return;
                view.showError(e.getMessage());
            }

            @Override
            public void onNext(Result<ResetfulStatus> result) {
                super.onNext(result);
                if (!view.isActive())
                    return;
                view.showCancelCollect();
            }
        });
    }

    @Override
    public void addCart(String udid, String itemId, int number) {
        // Each add-to-cart request carries App's request number passed through Long.valueOf, along
        // with udid, the item id and the quantity.
        ApiHelper.wrap(Api.getInstance().getShopService().loadAddCartData(Long.valueOf(App.getInstance().getRequestno()), udid, itemId, number),
                new ApiListenerAdapter<ShoppingCartEdit>() {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        if (!view.isActive())
                            return;
                        // Failures go to showAddCartFailure rather than showError, so the message
                        // in e is not passed to the View.
                        view.showAddCartFailure();
                    }

                    @Override
                    public void onNext(Result<ShoppingCartEdit> result) {
                        super.onNext(result);
                        if (!view.isActive())
                            return;
                        view.showAddCart();
                    }
                });
    }
}
