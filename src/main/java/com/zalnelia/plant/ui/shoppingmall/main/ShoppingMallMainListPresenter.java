/*
 * Loads shopping items for a tag page by page and hands each page to the list view. The first call
 * passes no cursor, and each response stores its metadata's min id for the next call. A loading
 * flag lets only one request run at a time.
 */
package com.zalnelia.plant.ui.shoppingmall.main;

import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Metadata;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.shopping.ShoppingData;
import com.facebook.common.internal.Preconditions;
import com.utils.StringUtils;

import java.util.List;

public class ShoppingMallMainListPresenter implements ShoppingMallMainListContract.Presenter {

    private ShoppingMallMainListContract.View view;
    /**
     * Set when a request starts and cleared only in onCompleted.
     */
    private boolean loading;
    /**
     * Paging cursor from the last response; "" when that response had no metadata.
     */
    private String minId;

    public ShoppingMallMainListPresenter(ShoppingMallMainListContract.View view) {
        this.view = Preconditions.checkNotNull(view);
        view.setPresenter(this);
    }

    @Override
    public void loadMainData(String tagId, final String minId) {
        // A call made while another is still running is dropped, not queued.
        if (loading)
            return;

        loading = true;

        ApiHelper.wrap(Api.getInstance().getShopService().loadPromotionsData(tagId, null, minId, null), new ApiListenerAdapter() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                // The early return comes before loading is reset, so the flag stays set once the
                // view is gone.
                if (!view.isActive()) {
                    return;
                }
                view.loadEnd();
                loading = false;
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (!view.isActive()) {
                    return;
                }
                view.loadError(e.getMessage());
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                if (!view.isActive()) {
                    return;
                }
                Metadata metadata = result.getMetadata();
                // Qualified with the outer class because the parameter minId shadows this field
                // inside this method.
                ShoppingMallMainListPresenter.this.minId = metadata == null ? "" : metadata.getMinid();

                List<ShoppingData> shoppingDatas = (List<ShoppingData>) result.getData();
                // Checks the cursor passed into this call, not the stored field. A null cursor
                // means a first page, so the list is replaced. If the previous response had no
                // metadata, the stored "" is passed back and the next page also replaces the list.
                if (StringUtils.isBlank(minId)) { //第一次加载
                    view.showMainData(shoppingDatas);
                } else {
                    view.showMainDataMore(shoppingDatas);
                }

            }
        });


    }

    @Override
    public void loadMainDataMore(String tagId) {
        loadMainData(tagId, minId);
    }

    @Override
    public void start() {

    }
}
