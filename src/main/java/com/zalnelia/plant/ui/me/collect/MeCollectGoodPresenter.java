/*
 * Loads the signed-in user's favourited shop items page by page and removes favourites, reporting
 * each result to the goods view. The constructor registers itself through view.setPresenter, so
 * the fragment only has to create it. Each page response saves minId from its metadata, and
 * loadGoodDataMore sends minId back. Responses that arrive while view.isActive is false are
 * discarded.
 */
package com.zalnelia.plant.ui.me.collect;

import com.zalnelia.plant.App;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Metadata;
import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.ShoppingItem;
import com.zalnelia.plant.data.login.User;
import com.facebook.common.internal.Preconditions;

import java.util.List;

/**
 *  MeCollectGoodPresenter,找出MeCollectGoodFragment，MeCollectGoodContract.java实现的细节类看这个
 * 加载更多时用上minId
 * ApiHelper.wrap
 */

public class MeCollectGoodPresenter implements MeCollectGoodContract.Presenter {
    private final MeCollectGoodContract.View view;
    /**
     * Read once at construction. If it is null, every request fails with a NullPointerException at
     * user.getUid().
     */
    private User user;
    /**
     * Paging cursor: null before the first response, and "" after a response without metadata.
     */
    private String minId;

    public MeCollectGoodPresenter(MeCollectGoodContract.View view) {
        this.view = Preconditions.checkNotNull(view);
        this.view.setPresenter(this);
        user = App.getInstance().getUser_2();
    }

    @Override
    public void loadGoodData() {
        // First-page request: the fifth argument is null, where loadGoodDataMore passes minId.
        ApiHelper.wrap(Api.getInstance().getMeService().
                loadCollectShopItemData(user.getUid(), "SHOP_ITEM", "FAVORITE", null, null, null),
                new ApiListenerAdapter<List<ShoppingItem>>() {
                    @Override
                    public void onCompleted() {
                        if (!view.isActive()) {
                            return;
                        }
                        view.hideProgress();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        if (!view.isActive()) {
                            return;
                        }
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(Result<List<ShoppingItem>> result) {
                        super.onNext(result);
                        if (!view.isActive()) {
                            return;
                        }
                        Metadata metadata = result.getMetadata();
                        minId = metadata == null ? "" : metadata.getMinid();
                        List<ShoppingItem> data = result.getData();
                        // The fragment replaces its list with this page, while load-more results
                        // are appended.
                        view.showGoodData(data);
                    }
                });

    }

    @Override
    public void loadGoodDataMore() {
        // Sends the saved cursor. Before any page has loaded, it is null and the request matches
        // the first-page one.
        ApiHelper.wrap(Api.getInstance().getMeService().
                loadCollectShopItemData(user.getUid(), "SHOP_ITEM", "FAVORITE", null, minId, null),
                new ApiListenerAdapter<List<ShoppingItem>>() {

                    @Override
                    public void onCompleted() {
                        if (!view.isActive()) {
                            return;
                        }
                        view.hideProgress();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        if (!view.isActive()) {
                            return;
                        }
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(Result<List<ShoppingItem>> result) {
                        super.onNext(result);
                        if (!view.isActive()) {
                            return;
                        }
                        Metadata metadata = result.getMetadata();
                        // Each page overwrites the cursor, so the next load-more request continues
                        // from this response.
                        minId = metadata == null ? "" : metadata.getMinid();
                        List<ShoppingItem> data = result.getData();
                        view.showGoodDataMore(data);
                    }
                });

    }

    @Override
    public void deleteGoodData(String id, String idList) {
        // The "SHOP_ITEM" type is passed here, while the content presenter passes null in that
        // position.
        ApiHelper.wrap(Api.getInstance().getCommonService().uncollect(id, idList, "SHOP_ITEM"),
                new ApiListenerAdapter<ResetfulStatus>() {

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        if (!view.isActive()) {
                            return;
                        }
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(Result<ResetfulStatus> result) {
                        super.onNext(result);
                        if (!view.isActive()) {
                            return;
                        }
                        // Only status 0 counts as success. Any other status reports failure to the
                        // view.
                        if (result.getStatus() == 0) {
                            view.showUncollectSuccess();
                        } else {
                            view.showUncollectFail();
                        }
                    }
                });

    }

    /**
     * Nothing happens on start. Loading begins from the fragment's refresh listener.
     */
    @Override
    public void start() {

    }
}
