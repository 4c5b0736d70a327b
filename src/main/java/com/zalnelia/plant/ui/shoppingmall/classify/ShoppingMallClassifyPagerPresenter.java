/*
 * Loads a category's items from the shop service page by page and pushes them to the view; it can
 * also fetch an image address for the header. loadClassifyDataMore sends the minId cursor, which
 * every successful response of either load updates from its metadata, so a next-page request
 * continues from the last page received. Each callback returns early once view.isActive() is
 * false, and onCompleted stops the view's progress after each request. Errors reach the view as
 * the exception message.
 */
package com.zalnelia.plant.ui.shoppingmall.classify;

import android.support.annotation.NonNull;

import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Metadata;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.shopping.ShoppingClassifyList;
import com.facebook.common.internal.Preconditions;

import rx.Observable;

public class ShoppingMallClassifyPagerPresenter implements ShoppingMallClassifyPagerContract.Presenter {

    private final ShoppingMallClassifyPagerContract.View view;
    /**
     * Sent only by loadClassifyData, in the query slot that loadClassifyDataMore fills with null.
     */
    private String maxId;
    /**
     * Paging cursor: null before any response, then taken from each response's metadata, or ""
     * when a response has none.
     */
    private String minId;

    /**
     * Takes the concrete fragment, stores it as the contract view and registers itself through
     * setPresenter.
     */
    public ShoppingMallClassifyPagerPresenter(@NonNull ShoppingMallClassifyPagerFragment classifyPagerFragment) {
        Preconditions.checkNotNull(classifyPagerFragment);
        this.view = Preconditions.checkNotNull(classifyPagerFragment);
        this.view.setPresenter(this);
    }


    @Override
    public void start() {

    }


    @Override
    public void loadClassifyData(String categoryId, String categoryIds) {
        // First-page query: maxId in the third slot, and null in the minId and last slots.
        Observable<Result<ShoppingClassifyList>> ob = Api.getInstance().getShopService().loadClassifyData(categoryId, categoryIds, maxId, null, null);

        ApiHelper.wrap(ob, new ApiListenerAdapter<ShoppingClassifyList>() {
            @Override
            public void onCompleted() {
                super.onCompleted();

                if (!view.isActive()) {
                    return;
                }

                view.hideProgress();
            }

            @Override
            public void onNext(Result<ShoppingClassifyList> result) {
                // The base adapter's handler runs even when the view has gone; only the view
                // updates are skipped.
                super.onNext(result);

                if (!view.isActive()) {
                    return;
                }

                Metadata responseData = result.getMetadata();

                // A first load also resets the cursor, so a pull-up after a refresh continues from
                // the new first page.
                minId = responseData == null ? "" : responseData.getMinid();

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

    @Override
    public void loadClassifyDataMore(String categoryId, String categoryIds) {
        // Next-page query: minId in the fourth slot and null elsewhere, so it depends on a cursor
        // set by an earlier response.
        Observable<Result<ShoppingClassifyList>> ob = Api.getInstance().getShopService().loadClassifyData(categoryId, categoryIds, null, minId, null);

        ApiHelper.wrap(ob, new ApiListenerAdapter<ShoppingClassifyList>() {
            @Override
            public void onCompleted() {
                super.onCompleted();

                if (!view.isActive()) {
                    return;
                }

                view.hideProgress();
            }

            @Override
            public void onNext(Result<ShoppingClassifyList> result) {
                super.onNext(result);

                if (!view.isActive()) {
                    return;
                }

                Metadata responseData = result.getMetadata();

                // Advancing the cursor on each page lets repeated pull-ups walk further through
                // the list.
                minId = responseData == null ? "" : responseData.getMinid();

                view.showClassifyDataMore(result.getData());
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

    @Override
    public void loadImageUrl(String imgId) {
        // Asks for one image record by the given id and uses its URL for the view's header.
        Observable<Result<ImageBean>> ob = Api.getInstance().getShopService().loadImageUrlData(imgId);

        ApiHelper.wrap(ob, new ApiListenerAdapter<ImageBean>() {
            @Override
            public void onCompleted() {
                super.onCompleted();

                if (!view.isActive()) {
                    return;
                }

                view.hideProgress();
            }

            @Override
            public void onNext(Result<ImageBean> result) {
                super.onNext(result);

                if (!view.isActive()) {
                    return;
                }

                // The data and its URL are read without a null check, so a response without data
                // fails here.
                view.showImageUrl(result.getData().getUrl());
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
